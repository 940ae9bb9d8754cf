/*
 * Checks Balancer.balance on one large equation with nested brackets, and on a list of inputs that
 * must each throw.
 */
package com.zalrivo.chemicalreactionbalancer.ui.balancer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class BalancerTest {

    @Test
    fun balancesNestedGroupsWithCounts() {
        assertEquals(
            "10K4[Fe(CN)6] + 122KMnO4 + 299H2SO4 = 162KHSO4 + 5Fe2(SO4)3 + 122MnSO4 + 60HNO3 + 60CO2 + 188H2O",
            Balancer.balance("K4[Fe(CN)6] + KMnO4 + H2SO4 = KHSO4 + Fe2(SO4)3 + MnSO4 + HNO3 + CO2 + H2O")
        )
    }

    @Test
    fun refusesWhatIsNoEquationOrHasNoSingleBalance() {
        // Each input fails in its own way: a missing or extra side, an empty compound, a lowercase
        // start, an unclosed or stray bracket, no balance at all, or two free coefficients.
        listOf(
            "H2 + O2", "H2 = H2 = H2", "= H2O", "H2 + = H2O", "H2 + O2 = h2O",
            "Fe(OH = Fe + O + H", "H2) = H2", "H2 = O2", "H2 + O2 = H2O + H2O2"
        ).forEach { equation ->
            assertThrows(equation, Exception::class.java) { Balancer.balance(equation) }
        }
    }
}
