/*
 * Checks the history screen that the calculator opens through its quick history dialog, on a table
 * that holds two saved lines. openWithTwoSavedLines starts MainActivity and saves those lines,
 * then taps "all history" and builds HistoryActivity from the intent that tap started. It keeps
 * that intent and the main activity, so the pick test can hand the history screen's result back to
 * the calculator. Each test waits for the list to fill, because the table is read off the main
 * thread. It then checks the rows shown, the stored expressions, or both.
 */
package com.obrelor.calculatorapp.ui.home.history

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.cards.CalculatorFragment
import app.charts.HistoryListDialog
import app.charts.MessageDialog
import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.HistoryRepository
import com.obrelor.calculatorapp.offMain
import com.obrelor.calculatorapp.waitFor
import com.obrelor.calculatorapp.dropRepository
import com.obrelor.calculatorapp.saveTwoLinesAndTapHistory

// Two "=" on the calculator of MainActivity's first tab, then "all history" of its quick dialog
// starts the history screen for a result.
@RunWith(AppTestRunner::class)
class HistoryActivityTest {

    @After
    fun closeDatabase() = dropRepository()

    private val app get() = RuntimeEnvironment.getApplication()
    private val repository get() = HistoryRepository.RepositoryCompanion.getInstance(app)

    /**
     * Reads the expression text of each row the RecyclerView has laid out, top to bottom, which is
     * adapter order when the list starts unscrolled.
     */
    private fun rows(activity: HistoryActivity): List<String> {
        val list = activity.binding.recyclerView
        // Robolectric runs no layout pass on its own, so childCount stays 0 until the list is
        // measured and laid out here at an exact 1080×1920 size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_expr).text.toString() }
    }

    /**
     * Takes the first emission of the history flow off the main thread and keeps only each entry's
     * expression, in the order the repository gives.
     */
    private fun savedExpressions() = offMain { repository.observeHistory().first() }.map { it.expr }

    private lateinit var main: MainActivity
    private lateinit var historyIntent: Intent
    private lateinit var fragment: CalculatorFragment
    private val keyboard get() = fragment.view as CalculatorKeyboardView

    /**
     * Uses lateinit fields and sets main, historyIntent and fragment as it goes, so the tests may
     * read them only after calling this.
     */
    private fun openWithTwoSavedLines(): HistoryActivity {
        fragment = saveTwoLinesAndTapHistory()
        main = fragment.requireActivity() as MainActivity
        (ShadowDialog.getLatestDialog() as HistoryListDialog).binding.btnAllHistory.performClick()
        // The tap only records the start in the shadow, and the intent is kept so that the same
        // request can later carry the result back through receiveResult.
        historyIntent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, historyIntent).setup().get()
        // Rows load asynchronously, so it polls until both saved lines are laid out instead of
        // reading the list at once.
        waitFor { rows(activity).size == 2 }
        return activity
    }

    @Test
    fun listsAllLinesNewestFirstAndAPickedOneFillsTheCalculator() {
        val activity = openWithTwoSavedLines()
        assertEquals(listOf("2×3", "1+2"), rows(activity))
        assertEquals(View.VISIBLE, activity.binding.ivDelete.visibility)

        // Child 1 is the older line, "1+2", since the list shows the newest first.
        activity.binding.recyclerView.getChildAt(1).findViewById<View>(R.id.view_content).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.deleteDialog!!.binding.btnDelete.performClick()

        assertTrue(activity.isFinishing)
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        // Delivers the finished activity's code and data to MainActivity as the answer to
        // historyIntent; idling the looper then lets the calculator apply the picked expression.
        shadowOf(main).receiveResult(historyIntent, shadow.resultCode, shadow.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1+2", keyboard.calcController!!.expression)
    }

    @Test
    fun theDeleteButtonOfASwipedRowRemovesThatRow() {
        val activity = openWithTwoSavedLines()
        // Child 0 is the newest row, "2×3", so only "1+2" should stay on screen and in the table.
        activity.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.btn_delete).performClick()

        waitFor { rows(activity) == listOf("1+2") }
        assertEquals(listOf("1+2"), savedExpressions())
    }

    @Test
    fun clearAllAsksFirstThenEmptiesTheTableAndHidesItsIcon() {
        val activity = openWithTwoSavedLines()
        activity.binding.ivDelete.performClick()
        val confirm = ShadowDialog.getLatestDialog() as MessageDialog
        // The icon only opens a confirmation, so both lines are still stored until its button is
        // pressed.
        assertEquals(listOf("2×3", "1+2"), savedExpressions())

        confirm.binding.confirmButton.performClick()

        waitFor { activity.binding.ivDelete.visibility == View.GONE }
        assertTrue(savedExpressions().isEmpty())
        // historyAdapter is a Lazy, so .value gets the adapter the screen uses.
        assertEquals(0, activity.historyAdapter.value.itemCount)
    }
}
