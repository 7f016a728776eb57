package com.obrelor.calculatorapp.ui.home.history

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.cards.SettingsViewModel
import app.cards.insertHistory
import app.charts.MessageDialog
import app.result.ResultContract
import com.obrelor.calculatorapp.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.HistoryRepository
import java.time.Duration

// Starts the history screen with the intent the calculator's "all history" builds
// (ValueSupplier kind 6; the calculator fragment is not in the build yet).
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val repository get() = HistoryRepository.RepositoryCompanion.getInstance(app)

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

    private fun rows(activity: HistoryActivity): List<String> {
        val list = activity.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_expr).text.toString() }
    }

    private fun savedExpressions() = offMain { repository.observeHistory().first() }.map { it.expr }

    // Two "=" in the calculator save their lines through the insert job
    private fun openWithTwoSavedLines(): HistoryActivity {
        val model = SettingsViewModel().apply { state = repository }
        offMain { insertHistory("1+2", "3", model) }
        offMain { insertHistory("2*3", "6", model) }
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, Intent(app, HistoryActivity::class.java))
            .setup().get()
        waitFor { rows(activity).size == 2 }
        // the rows take taps after the debounce interval from the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun listsAllLinesNewestFirstAndSendsAPickedOneBackToTheCalculator() {
        val activity = openWithTwoSavedLines()
        assertEquals(listOf("2*3", "1+2"), rows(activity))
        assertEquals(View.VISIBLE, activity.binding.ivDelete.visibility)

        activity.binding.recyclerView.getChildAt(1).findViewById<View>(R.id.view_content).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.deleteDialog!!.binding.btnShare.performClick()

        assertTrue(activity.isFinishing)
        val shadow = shadowOf(activity)
        val result = ResultContract().parseResult(shadow.resultCode, shadow.resultIntent)!!
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals(1, result.first)
        assertEquals("1+2", result.second.expr)
        assertEquals("3", result.third)
    }

    @Test
    fun theBackArrowLeavesTheCalculatorAsItWas() {
        val activity = openWithTwoSavedLines()
        activity.binding.ivBack.performClick()

        assertTrue(activity.isFinishing)
        val shadow = shadowOf(activity)
        assertNull(ResultContract().parseResult(shadow.resultCode, shadow.resultIntent))
    }

    @Test
    fun theDeleteButtonOfASwipedRowRemovesThatRow() {
        val activity = openWithTwoSavedLines()
        activity.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.btn_delete).performClick()

        waitFor { rows(activity) == listOf("1+2") }
        assertEquals(listOf("1+2"), savedExpressions())
    }

    @Test
    fun clearAllAsksFirstThenEmptiesTheTableAndHidesItsIcon() {
        val activity = openWithTwoSavedLines()
        activity.binding.ivDelete.performClick()
        val confirm = ShadowDialog.getLatestDialog() as MessageDialog
        assertEquals(listOf("2*3", "1+2"), savedExpressions())

        confirm.binding.confirmButton.performClick()

        waitFor { activity.binding.ivDelete.visibility == View.GONE }
        assertTrue(savedExpressions().isEmpty())
        assertEquals(0, activity.historyAdapter.value.itemCount)
    }
}
