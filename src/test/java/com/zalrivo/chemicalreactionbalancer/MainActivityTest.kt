/*
 * Drives MainActivity under Robolectric by typing into the two entry fields and clicking or
 * long-clicking the balance button. It then checks the answer view, toasts, hint colour,
 * vibration, the Records.txt file and the titles set when bottom navigation switches screens. Each
 * test builds its own activity, since JUnit makes a new instance per test.
 */
package com.zalrivo.chemicalreactionbalancer

import android.graphics.Color
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val records = File(activity.filesDir, "Records.txt")
    private val answer get() = activity.findViewById<TextView>(R.id.ans_display)

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun balance(reactants: String, products: String) {
        view<EditText>(R.id.reactants_entry).setText(reactants)
        view<EditText>(R.id.products_entry).setText(products)
        view<View>(R.id.balance_button).performClick()
    }

    /**
     * Selecting a navigation item queues work on the main looper. Idling it lets the new screen
     * set its title before the title is read.
     */
    private fun open(item: Int): CharSequence? {
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportActionBar?.title
    }

    @Test
    fun startsOnTheBalancerScreen() {
        val menu = view<BottomNavigationView>(R.id.nav_view).menu
        assertEquals("History Balancer Help", (0..2).joinToString(" ") { menu.getItem(it).title!! })
        assertTrue(menu.findItem(R.id.navigation_balancer).isChecked)
        assertEquals("Balancer", view<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun balancesAndSavesOnlyAnswers() {
        balance("H2 + O2", "H2O")
        assertEquals(View.VISIBLE, answer.visibility)
        assertEquals("2H2 + O2 = 2H2O", answer.text.toString())
        // The stray ")" makes the input unbalanceable, which hides the answer and raises a toast.
        balance("H2 + O2", "H2O)")
        assertEquals(View.INVISIBLE, answer.visibility)
        assertEquals("Please check the equations", ShadowToast.getTextOfLatestToast())
        // Only the first, successful answer reaches the file, followed by a blank line.
        assertEquals("2H2 + O2 = 2H2O\n\n", records.readText())
    }

    @Test
    fun flagsOnlyTheEmptyField() {
        // A field holding only a space is treated as empty, so only that field is flagged.
        balance("H2 + O2", " ")
        val products = view<EditText>(R.id.products_entry)
        assertEquals(Color.RED, products.currentHintTextColor)
        assertNotNull(products.animation)
        assertNotEquals(Color.RED, view<EditText>(R.id.reactants_entry).currentHintTextColor)
        assertFalse(records.exists())
    }

    @Test
    fun longPressClearsAndVibrates() {
        balance("H2 + O2", "H2O")
        view<View>(R.id.balance_button).performLongClick()
        assertEquals("", view<EditText>(R.id.reactants_entry).text.toString())
        assertEquals(View.INVISIBLE, answer.visibility)
        // The long click must vibrate for 50 ms.
        assertEquals(50L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun historyShowsTheSavedAnswersOrThePlaceholder() {
        assertEquals("History", open(R.id.navigation_history))
        assertEquals("No previous record.", view<TextView>(R.id.history_text).text)
        open(R.id.navigation_balancer)
        balance("H2 + O2", "H2O")
        open(R.id.navigation_history)
        assertEquals("2H2 + O2 = 2H2O\n\n", view<TextView>(R.id.history_text).text)
    }

    @Test
    fun helpOpensWithItsTitle() {
        assertEquals("Help", open(R.id.navigation_help))
    }
}
