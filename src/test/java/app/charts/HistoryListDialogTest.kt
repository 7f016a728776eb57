package app.charts

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.cards.SettingsViewModel
import app.cards.insertHistory
import com.obrelor.calculatorapp.R
import entity.HistoryEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.HistoryRepository
import java.time.Duration

// The calculator (its fragment is not in the build yet) opens this dialog with itself as owner,
// ValueSupplier(fragment, 6) as "all history" and ResultHandler(fragment) for the picked rows;
// here a plain activity is the owner and the test records what the fragment would be handed.
@RunWith(RobolectricTestRunner::class)
class HistoryListDialogTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val repository get() = HistoryRepository.RepositoryCompanion.getInstance(app)

    private val picked = mutableListOf<Triple<Int, HistoryEntity, String>>()
    private var allHistoryOpened = 0

    @After
    fun dropSingleton() {
        val field = HistoryRepository.RepositoryCompanion::class.java.getDeclaredField("instance")
        field.isAccessible = true
        field.set(null, null)
    }

    private fun <T> offMain(block: suspend () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching { runBlocking { block() } } }
        thread.start()
        thread.join()
        return result!!.getOrThrow()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    // Each "=" saves its line through the insert job, as the calculator does
    private fun openWithTwoSavedLines(): HistoryListDialog {
        val model = SettingsViewModel().apply { state = repository }
        offMain { insertHistory("1+2", "3", model) }
        offMain { insertHistory("2*3", "6", model) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // what the fragment's initRepository does for its view model, which the dialog shares
        ViewModelProvider(activity).get(SettingsViewModel::class.java).state = repository
        val dialog = HistoryListDialog(activity, activity, { allHistoryOpened++ }, { type, item, value ->
            picked += Triple(type, item, value)
        })
        dialog.show()
        waitFor { shown(dialog).size == 2 }
        // the rows take taps after the debounce interval from the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return dialog
    }

    private fun shown(dialog: HistoryListDialog): List<String> {
        val list = dialog.binding.listView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_expr).text.toString() }
    }

    private fun pickRow(dialog: HistoryListDialog, index: Int): DeleteConfirmDialog {
        dialog.binding.listView.getChildAt(index).findViewById<View>(R.id.view_content).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.confirmDialog!!
    }

    @Test
    fun showsTheSavedLinesNewestFirstAndPuttingOneBackClosesTheDialog() {
        val dialog = openWithTwoSavedLines()
        assertEquals(listOf("2*3", "1+2"), shown(dialog))

        val actions = pickRow(dialog, 0)
        assertEquals("2*3", actions.binding.tvTitle.text.toString())
        actions.binding.btnDelete.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, picked.size)
        assertEquals(0, picked[0].first)
        assertEquals("2*3", picked[0].second.expr)
        assertEquals("6", picked[0].third)
        assertFalse(actions.isShowing)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun copyingAResultKeepsTheDialogOpenForItsToast() {
        val dialog = openWithTwoSavedLines()
        pickRow(dialog, 1).binding.btnCopy.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(2 to "3"), picked.map { it.first to it.third })
        assertTrue(dialog.isShowing)
    }

    @Test
    fun deletingALineRemovesItsRowAndRefreshesTheList() {
        val dialog = openWithTwoSavedLines()
        pickRow(dialog, 0).binding.btnConfirmDelete.performClick()

        waitFor { shown(dialog) == listOf("1+2") }
        assertEquals(listOf("1+2"), offMain { repository.observeHistory().first() }.map { it.expr })
        assertTrue(picked.isEmpty())
    }

    @Test
    fun allHistoryHandsOverAndCloses() {
        val dialog = openWithTwoSavedLines()
        dialog.binding.btnAllHistory.performClick()

        assertEquals(1, allHistoryOpened)
        assertFalse(dialog.isShowing)
    }
}
