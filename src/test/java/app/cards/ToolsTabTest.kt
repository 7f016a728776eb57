/*
 * Tests the tools tab of MainActivity and the unit conversion screen it leads to. Helpers open the
 * tab and lay its RecyclerView out at a fixed size, so that every row has a view holder to tap.
 * pickUnit chooses a unit through CategoryListDialog, field reads a row's InputView, and calculate
 * enters a value through the keypad's CalcInputDialog. The calculator evaluates off the main
 * thread, so press keeps idling the looper with settle until the dialog closes or a new toast
 * appears.
 */
package app.cards

import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.CategoryListDialog
import app.base.ui.EnumPickerDialog
import app.calc.ui.CalcInputDialog
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.currency.CurrencyConversionActivity
import com.obrelor.calculatorapp.ui.date.DateActivity
import com.obrelor.calculatorapp.ui.discount.DiscountActivity
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.obrelor.calculatorapp.ui.unit.UnitConversionActivity
import com.obrelor.calculatorapp.view.InputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class ToolsTabTest {

    @Before
    fun freeStorage() {
        // Registers 50000 free blocks on the data partition so the start's low-storage gate lets
        // MainActivity through. MainActivityTest shows that gate stopping the start at 2560
        // blocks.
        org.robolectric.shadows.ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000)
    }

    /**
     * Runs every task now due on the main looper. Helpers call it after a click so that posted
     * work has run before anything is asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the app and opens its tools tab. */
    private fun toolsPage(): Pair<MainActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The tab click is followed by an idle so the page's CardListFragment exists before it is
        // looked up.
        activity.binding.tabLayout.getTabAt(1)!!.view.performClick()
        idle()
        val page = activity.supportFragmentManager.fragments.first { it is CardListFragment }
        return activity to page.requireView().findViewById<RecyclerView>(R.id.recyclerView).also { it.layOut() }
    }

    private fun RecyclerView.layOut() {
        // An exact size of 1080 × 20000 px makes the list bind every row at once, so any position
        // has a view holder without scrolling.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    private fun RecyclerView.row(position: Int): View {
        // Lays the list out again because a tap or a data change may leave rows unbound. The !!
        // fails the test if the position still has no holder.
        layOut()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun RecyclerView.tap(position: Int, id: Int = 0) {
        // An id of 0 taps the whole row; any other id taps the child view with that id.
        row(position).let { if (id == 0) it else it.findViewById<View>(id) }.performClick()
        idle()
    }

    /** Runs the main looper while the calculator evaluates off it, until [done] or [millis] pass. */
    private fun settle(millis: Long, done: () -> Boolean = { false }) {
        // Wall-clock time bounds the loop because idling the looper does not advance the
        // calculator's thread. Each round idles and then sleeps 20 ms to give that thread time,
        // and the final idle runs whatever it posted.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !done()) {
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    private fun View.touch() {
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point reach the view's touch handling, which performClick
        // would skip. The tests rely on that handling to open the unit picker or the keypad.
        dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    /** The unit screen for the category the picker's first item names, started with the app's own intent. */
    private fun openUnitScreen(): ActivityController<UnitConversionActivity> {
        val (activity, cards) = toolsPage()
        cards.tap(0, R.id.cardView)
        // The first card opens a picker dialog instead of starting an activity. Its six items
        // match the six UnitCategory entries.
        val picker = ShadowDialog.getLatestDialog() as EnumPickerDialog
        assertTrue(picker.isShowing)
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(6, grid.adapter!!.itemCount)
        // Tapping the first item starts the unit screen. The screen is then built from that
        // started intent so the extra naming the category reaches it.
        grid.tap(0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(UnitConversionActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(UnitConversionActivity::class.java, started).setup().also { idle() }
    }

    private fun UnitConversionActivity.pickUnit(row: Int, unit: Int) {
        // The row's layoutCurrency view opens the unit list; unit is a position in that list.
        binding.recyclerView.tap(row, R.id.layoutCurrency)
        (ShadowDialog.getLatestDialog() as CategoryListDialog).findViewById<RecyclerView>(R.id.recyclerView).tap(unit)
    }

    private fun UnitConversionActivity.field(row: Int): InputView =
        binding.recyclerView.row(row).findViewById(R.id.inputView)

    /** Taps the field, opens the keypad's mini-calculator and presses [keys] (view ids) on it. */
    private fun UnitConversionActivity.calculate(row: Int, vararg keys: Int): CalcInputDialog {
        // Touching the field first hands it the keypad; the keypad's dialogKey then opens the
        // mini-calculator as the latest dialog.
        field(row).touch()
        binding.numberKeyboard.findViewById<View>(R.id.dialogKey).performClick()
        idle()
        return (ShadowDialog.getLatestDialog() as CalcInputDialog).also { it.press(*keys) }
    }

    private fun CalcInputDialog.press(vararg keys: Int) {
        // The toast count taken before the keys lets settle stop as soon as a new toast, such as a
        // refusal, appears.
        val toasts = ShadowToast.shownToastCount()
        for (key in keys) {
            findViewById<View>(key).performClick()
            // Waiting 50 ms after each key gives the calculator thread time before the next key.
            settle(50)
        }
        // Allows up to 3 s for the result: the dialog closes on an accepted value or shows a toast
        // on a refused one.
        settle(3000) { !isShowing || ShadowToast.shownToastCount() > toasts }
    }

    @Test
    fun theToolsTabShowsItsCardsAndEachStartsTheScreenItNames() {
        val (activity, cards) = toolsPage()
        // There are six cards. Position 0 is the unit converter; positions 1 to 5 start the listed
        // screens in that order.
        assertEquals(6, cards.adapter!!.itemCount)
        val screens = listOf(
            CurrencyConversionActivity::class.java, DiscountActivity::class.java, TipActivity::class.java,
            LoanActivity::class.java, DateActivity::class.java
        )
        screens.forEachIndexed { i, screen ->
            cards.tap(i + 1, R.id.cardView)
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aCategoryOpensTheUnitScreenWhichConvertsAndKeepsTheChosenUnits() {
        val first = openUnitScreen()
        // AppTestRunner gives the app a real process id, so the failed signature check shows up as
        // a killed pid while the screen keeps running.
        assertTrue("the signature check fired", ShadowProcess.wasKilled(android.os.Process.myPid()))
        val screen = first.get()
        screen.field(1).touch()
        // A row with no unit opens the unit picker on touch and does not take focus.
        assertTrue("a row with no unit opens the unit picker", ShadowDialog.getLatestDialog() is CategoryListDialog)
        assertFalse(screen.field(1).isFocused)
        // With the length units, row 1 becomes km and row 2 m, so 1 km shows in row 2 as 1 × 1 ÷
        // 0.001 = 1000.
        screen.pickUnit(1, 0)
        screen.pickUnit(2, 1)
        screen.calculate(1, R.id.simple_key_1, R.id.simple_key_equals)
        assertEquals("1", screen.field(1).text.toString())
        assertEquals("1000", screen.field(2).text.toString())

        // Switching row 2 to mm, position 3, recomputes from row 1: 1 × 1000 ÷ 0.001 = 1000000.
        screen.pickUnit(2, 3)
        assertEquals("1000000", screen.field(2).text.toString())
        // The first screen is destroyed before a second opens, which shows that the chosen units
        // outlive it.
        first.pause().stop().destroy()

        val second = openUnitScreen().get()
        // The new screen starts with km and mm, the units picked on the destroyed one.
        assertEquals(listOf("km", "mm"), second.units.map { it.code })
    }

    @Test
    fun aCategoryKeyOfNoCategoryOpensTheDefaultCategory() {
        val (activity, cards) = toolsPage()
        cards.tap(0, R.id.cardView)
        (ShadowDialog.getLatestDialog() as EnumPickerDialog).findViewById<RecyclerView>(R.id.recyclerView).tap(0)
        val started = shadowOf(activity).nextStartedActivity
        // The started intent carries a single extra. Overwriting it with an unknown key makes the
        // screen fall back to the speed category.
        started.putExtra(started.extras!!.keySet().single(), "no such category")
        val screen = Robolectric.buildActivity(UnitConversionActivity::class.java, started).setup().get()
        idle()
        assertEquals(screen.getString(R.string.unit_category_speed), screen.binding.textCatName.text.toString())
    }

    @Test
    fun theMiniCalculatorPutsItsResultIntoTheFieldAndRefusesValuesOutOfRange() {
        val screen = openUnitScreen().get()
        screen.pickUnit(1, 0)
        // 12 × 3 = 36 is accepted, so the dialog closes and the field takes the result.
        val dialog = screen.calculate(1, R.id.simple_key_1, R.id.simple_key_2, R.id.simple_key_multiply, R.id.simple_key_3, R.id.simple_key_equals)
        assertFalse(dialog.isShowing)
        assertEquals("36", screen.field(1).text.toString())

        // 0 − 5 = −5 is refused: the dialog stays open, a toast says the value must be positive,
        // and the field keeps 36.
        val refused = screen.calculate(1, R.id.simple_key_ac, R.id.simple_key_0, R.id.simple_key_minus, R.id.simple_key_5, R.id.simple_key_equals)
        assertTrue(refused.isShowing)
        assertEquals(screen.getString(R.string.calc_must_be_positive, ""), ShadowToast.getTextOfLatestToast())
        assertEquals("36", screen.field(1).text.toString())

        // 1 followed by twelve zeros is 10^12, a 13-digit number. It brings the max-digits toast,
        // the dialog closes and the field is left empty.
        refused.press(R.id.simple_key_ac, R.id.simple_key_1, *IntArray(12) { R.id.simple_key_0 }, R.id.simple_key_equals)
        assertFalse(refused.isShowing)
        assertEquals(screen.getString(R.string.calc_max_digits, ""), ShadowToast.getTextOfLatestToast())
        assertEquals("", screen.field(1).text.toString())
    }

    @Test
    fun theUnitScreenPutsItsValuesBackWhenRecreated() {
        val controller = openUnitScreen()
        controller.get().run {
            pickUnit(1, 0)
            pickUnit(2, 1)
            calculate(1, R.id.simple_key_2, R.id.simple_key_equals)
        }
        // recreate saves and restores instance state. Laying out and idling for a second lets the
        // restored rows bind before they are read.
        val again = controller.recreate().get()
        again.binding.recyclerView.layOut()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("2", again.field(1).text.toString())
        // 2 km in row 1 restores as 2000 m in row 2.
        assertEquals("2000", again.field(2).text.toString())
    }

    @Test
    fun fewerUnitRowsKeepTheRowsLeftAsTheyWere() {
        val screen = openUnitScreen().get()
        screen.pickUnit(1, 0)
        screen.pickUnit(2, 1)
        screen.calculate(1, R.id.simple_key_2, R.id.simple_key_equals)
        // The group dialog reduces the rows first to three and then to two.
        for (count in listOf(R.id.count3, R.id.count2)) {
            screen.binding.groupUnit.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(count).performClick()
            idle()
        }
        assertEquals(2, screen.units.size)
        // Row 2 still holds 2000 after the cut, so the rows that remain are not reset.
        assertEquals("2000", screen.field(2).text.toString())
    }
}
