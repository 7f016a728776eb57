/*
 * Checks the calculator's history dialog after saveTwoLinesAndTapHistory has saved two lines and
 * opened it. Saved rows are read from HistoryRepository on a thread of their own through offMain.
 * The dialog's list is laid out at a fixed size so its rows exist to be read and clicked. Picking
 * a row opens a DeleteConfirmDialog whose buttons the tests press. closeDatabase drops the
 * repository after each test so the next one gets its own.
 */
package app.charts

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.cards.CalculatorFragment
import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import repository.HistoryRepository
import com.obrelor.calculatorapp.offMain
import com.obrelor.calculatorapp.waitFor
import com.obrelor.calculatorapp.dropRepository
import com.obrelor.calculatorapp.saveTwoLinesAndTapHistory

// Two "=" on the calculator of MainActivity's first tab, then its history key opens the quick dialog.
@RunWith(AppTestRunner::class)
class HistoryListDialogTest {

    @After
    fun closeDatabase() = dropRepository()

    /**
     * A getter, not a stored value, because the singleton is dropped after every test.
     */
    private val repository get() = HistoryRepository.RepositoryCompanion.getInstance(RuntimeEnvironment.getApplication())
    private lateinit var fragment: CalculatorFragment
    private val keyboard get() = fragment.view as CalculatorKeyboardView

    /**
     * Reads off the main thread, as the app does. The test expects the newest line first.
     */
    private fun savedExpressions() = offMain { repository.getHistory() }.map { it.expr }

    private fun openWithTwoSavedLines(): HistoryListDialog {
        fragment = saveTwoLinesAndTapHistory()
        val dialog = ShadowDialog.getLatestDialog() as HistoryListDialog
        // The rows load asynchronously, so the wait lasts until two are shown.
        waitFor { shown(dialog).size == 2 }
        return dialog
    }

    private fun shown(dialog: HistoryListDialog): List<String> {
        val list = dialog.binding.listView
        // An exact 1080 × 1920 layout makes the list create its row views, so childCount counts
        // the rows shown.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_expr).text.toString() }
    }

    private fun pickRow(dialog: HistoryListDialog, index: Int): DeleteConfirmDialog {
        // Clicking a row's view_content opens the confirm dialog that the history dialog keeps in
        // confirmDialog.
        dialog.binding.listView.getChildAt(index).findViewById<View>(R.id.view_content).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.confirmDialog!!
    }

    @Test
    fun twoEqualsSaveTwoLinesShownNewestFirstAndPickingOneFillsTheCalculator() {
        val dialog = openWithTwoSavedLines()
        assertEquals(listOf("2×3", "1+2"), savedExpressions())
        assertEquals(listOf("2×3", "1+2"), shown(dialog))

        val actions = pickRow(dialog, 1)
        // The confirm dialog's title is the picked line. Pressing its btnDelete puts that line
        // into the calculator and closes both dialogs.
        assertEquals("1+2", actions.binding.tvTitle.text.toString())
        actions.binding.btnDelete.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("1+2", keyboard.calcController!!.expression)
        assertFalse(actions.isShowing)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun copyingAResultToastsAndKeepsTheDialogOpen() {
        val dialog = openWithTwoSavedLines()
        pickRow(dialog, 1).binding.btnCopy.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Copy shows the copy string as a toast and leaves the history dialog open.
        assertEquals(fragment.getString(R.string.copy), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
    }
}
