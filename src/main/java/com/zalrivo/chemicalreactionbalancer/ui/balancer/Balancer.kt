/*
 * Parses each compound into element counts, builds an integer matrix and solves it by
 * fraction-free elimination for one coefficient per compound, in input order. Bad syntax, a
 * missing side or no unique positive balance each throw.
 */
package com.zalrivo.chemicalreactionbalancer.ui.balancer

import java.math.BigInteger

/** Balances "reactants=products" with the smallest positive whole coefficients, exactly. */
object Balancer {

    fun balance(equation: String): String {
        val sides = equation.split("=").map { side -> side.split("+").map { it.trim() } }
        // Zero or several "=" signs fail here.
        require(sides.size == 2)
        val compounds = sides.flatten()
        val counts = compounds.map { Formula(it.filterNot(Char::isWhitespace)).parse() }
        // One row an element, one column a compound; products count negative.
        val rows = counts.flatMap { it.keys }.distinct().map { element ->
            Array(compounds.size) { j ->
                val n = BigInteger.valueOf(counts[j][element] ?: 0)
                if (j < sides[0].size) n else -n
            }
        }
        val coefficients = solve(rows.toMutableList(), compounds.size).iterator()
        return sides.joinToString(" = ") { side ->
            side.joinToString(" + ") { val c = coefficients.next(); if (c == BigInteger.ONE) it else "$c$it" }
        }
    }

    /** The one positive vector, up to scale, that every row sends to zero; else throws. */
    private fun solve(rows: MutableList<Array<BigInteger>>, n: Int): List<BigInteger> {
        val pivots = mutableListOf<Int>()
        for (c in 0 until n) {
            val r = pivots.size
            val p = (r until rows.size).firstOrNull { rows[it][c].signum() != 0 } ?: continue
            rows[r] = rows[p].also { rows[p] = rows[r] }
            // Cross-multiplying keeps every entry whole and clears column c in all other rows. For
            // H2 + O2 = H2O, rows [2,0,-2] and [0,2,-1] become [8,0,-8] and [0,4,-2].
            for (k in rows.indices) if (k != r) rows[k] = Array(n) { rows[k][it] * rows[r][c] - rows[r][it] * rows[k][c] }
            pivots += c
        }
        // Exactly one column without a pivot is needed. None, as in "H2 = O2", or several mean
        // there is no single balance.
        val free = ((0 until n) - pivots).single()
        // The product of pivot sizes is divisible by each pivot, so the division below is exact.
        // Here 8·4 = 32 gives x = [32,16,32], and dividing by the gcd 16 gives 2, 1, 2.
        val scale = pivots.indices.fold(BigInteger.ONE) { s, i -> s * rows[i][pivots[i]].abs() }
        val x = Array(n) { scale }
        pivots.forEachIndexed { i, c -> x[c] = -rows[i][free] * scale / rows[i][c] }
        require(x.all { it.signum() > 0 })
        val g = x.reduce(BigInteger::gcd)
        return x.map { it / g }
    }

    /** Element counts of one formula: symbols and groups in (…) or […], each with a count. */
    private class Formula(val s: String) {
        var i = 0

        fun parse() = group(null).also { require(i == s.length) }

        private fun group(close: Char?): Map<String, Long> {
            val counts = mutableMapOf<String, Long>()
            while (i < s.length && s[i] != close) {
                val start = i
                // The cursor moves past the character just read. A bracket branch then requires
                // its closing character, so "Fe(OH" throws.
                val part = when (s[i++]) {
                    '(' -> group(')').also { require(i++ < s.length) }
                    '[' -> group(']').also { require(i++ < s.length) }
                    in 'A'..'Z' -> {
                        while (i < s.length && s[i] in 'a'..'z') i++
                        mapOf(s.substring(start, i) to 1L)
                    }
                    else -> throw IllegalArgumentException(s)
                }
                // No digits means a count of 1; in "(SO4)3" the counts S1 and O4 are each
                // multiplied by 3.
                val digits = i
                while (i < s.length && s[i] in '0'..'9') i++
                val n = if (i == digits) 1 else s.substring(digits, i).toLong()
                part.forEach { (element, k) -> counts[element] = (counts[element] ?: 0) + k * n }
            }
            require(counts.isNotEmpty())
            return counts
        }
    }
}
