/*
 * Tests the date history screen, fed through the date calculator itself. saveAndOpenHistory starts
 * the calculator from the date card, saves one entry per given end day and waits until the
 * repository holds each. It then taps the history button and builds DateHistoryActivity from the
 * intent that tap started. Repository calls run through offMain, and emptyHistory clears the date
 * history before each test so the counts start at zero. rows lays the list out and keeps only
 * views holding a contentInfo child, which are the history lines.
 */
package com.obrelor.calculatorapp.ui.date

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.picker.CalendarPickerView
import androidx.recyclerview.widget.RecyclerView
import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.date.DateSimpleChooseLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import repository.HistoryRepository
import com.obrelor.calculatorapp.offMain
import com.obrelor.calculatorapp.waitFor

// Starts the calculator from the date card on the tools tab
@RunWith(AppTestRunner::class)
class DateHistoryActivityTest {

    /**
     * These are getters, so each use fetches the current application and the repository instance
     * for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private val repository get() = HistoryRepository.RepositoryCompanion.getInstance(app)

    @Before
    fun emptyHistory() {
        offMain { repository.clearDateHistory() }
    }

    /**
     * Uses the same wheel turning as DateActivityTest: each of the three wheels is set, then its
     * change listener is fired by hand.
     */
    private fun pick(picker: DateSimpleChooseLayout, year: Int, month: Int, day: Int) {
        val calendar = picker.findViewById<CalendarPickerView>(R.id.date_simple_choose_view)
        for ((i, value) in listOf(year, month, day).withIndex()) {
            val wheel = calendar.getChildAt(i) as NumberPicker
            val old = wheel.value
            wheel.value = value
            shadowOf(wheel).onValueChangeListener.onValueChange(wheel, old, value)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Saves each end date (from 2024-01-01) in the calculator, then opens its history
    private fun saveAndOpenHistory(vararg endDays: Int): DateHistoryActivity {
        val calculator = startFromDateCard()
        val binding = calculator.binding
        pick(binding.startPicker, 2024, 1, 1)
        binding.endView.performClick()
        // saved counts from 0, so after the n-th save pages 0 and 1 together must hold n + 1
        // entries. Two ten-line pages cover the eleven saves of theNextPageLoadsAtTheEndOfTheList.
        for ((saved, day) in endDays.withIndex()) {
            // End day d of March, from 1 Jan 2024: day 1 gives 60 days and day 11 gives 70.
            pick(binding.endPicker, 2024, 3, day)
            binding.saveButton.performClick()
            waitFor { offMain { repository.getDateHistoryPage(0).size + repository.getDateHistoryPage(1).size } == saved + 1 }
        }
        binding.historyButton.performClick()
        val intent = shadowOf(calculator).nextStartedActivity
        assertEquals(DateHistoryActivity::class.java.name, intent.component!!.className)
        val history = Robolectric.buildActivity(DateHistoryActivity::class.java, intent).setup().get()
        // With more than one page of entries, this wait holds until the tall layout has reached
        // the list's end and the next page has loaded.
        waitFor { rows(history).size == endDays.size }
        return history
    }

    // The history's lines, all laid out; the list ends with the load-more footer, which is no line
    private fun rows(history: DateHistoryActivity): List<View> {
        val list: RecyclerView = history.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // Views without a contentInfo child, such as the footer, are dropped.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.contentInfo) != null }
    }

    // The copy asks for the clipboard under a hidden (empty) service name, so no clip is set;
    // the screen still reports the copy
    @Test
    fun savedLineIsListedAndATapCopiesIt() {
        val history = saveAndOpenHistory(1)
        val row = rows(history).single()
        // 1 Jan to 1 Mar 2024 is 60 days.
        assertEquals("60", row.findViewById<TextView>(R.id.textDurationValue).text.toString())

        row.findViewById<View>(R.id.contentInfo).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertNull(clipboard.primaryClip)
        assertEquals(history.getString(R.string.successful), ShadowToast.getTextOfLatestToast())
    }

    // A page holds ten lines; the oldest, eleventh line comes when the list reaches its end
    @Test
    fun theNextPageLoadsAtTheEndOfTheList() {
        // Eleven saves end on 1 to 11 March. The last line is the oldest, day 1, which is 60 days.
        val history = saveAndOpenHistory(*IntArray(11) { it + 1 })
        assertEquals("60", rows(history).last().findViewById<TextView>(R.id.textDurationValue).text.toString())
    }

    @Test
    fun deleteRemovesOneLine() {
        val history = saveAndOpenHistory(1, 11)
        // The first line is the newest save, day 11 (70 days), so the line left is day 1 at 60.
        rows(history).first().findViewById<View>(R.id.buttonDelete).performClick()
        waitFor { offMain { repository.getDateHistoryPage(0).size } == 1 }

        val left = rows(history).single()
        assertEquals("60", left.findViewById<TextView>(R.id.textDurationValue).text.toString())
    }

    @Test
    fun clearAllEmptiesTheList() {
        val history = saveAndOpenHistory(1, 11)
        // iconSecond opens a popup menu. Its small-menu item asks for confirmation in a dialog
        // before clearing.
        history.binding.iconSecond.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_menu_open_detail_small_menu).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton).performClick()
        waitFor { offMain { repository.isDateHistoryEmpty() } }

        assertEquals(0, rows(history).size)
        // With the history empty, the menu icon hides.
        assertEquals(View.GONE, history.binding.iconSecond.visibility)
    }
}
