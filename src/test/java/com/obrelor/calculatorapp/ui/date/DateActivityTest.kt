/*
 * Tests the date-difference screen, which each test starts from the tools tab's date card. The
 * screen relates a start date, an end date and a day count, and the lock buttons choose which of
 * the three is derived from the other two. pick sets each NumberPicker wheel of a
 * DateSimpleChooseLayout and calls the shadow's change listener by hand, because setting a
 * NumberPicker's value doesn't notify its listener. The tests then read the day count from
 * valueInput and resultText and the wheels' values through shown.
 */
package com.obrelor.calculatorapp.ui.date

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.picker.CalendarPickerView
import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.date.DashGrayLine
import com.obrelor.calculatorapp.view.date.DateSimpleChooseLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

// Starts the screen from the date card on the tools tab
@RunWith(AppTestRunner::class)
class DateActivityTest {

    private fun start(): DateActivity = startFromDateCard()

    /**
     * The calendar view's children are its wheels in year, month, day order, matching the order
     * pick zips them with.
     */
    private fun wheels(picker: DateSimpleChooseLayout): List<NumberPicker> {
        val calendar = picker.findViewById<CalendarPickerView>(R.id.date_simple_choose_view)
        return (0 until calendar.childCount).map { calendar.getChildAt(it) as NumberPicker }
    }

    // Turns the year, month and day wheels as a finger would
    private fun pick(picker: DateSimpleChooseLayout, year: Int, month: Int, day: Int) {
        for ((wheel, value) in wheels(picker).zip(listOf(year, month, day))) {
            val old = wheel.value
            wheel.value = value
            // Passing the old value gives the listener the same change a finger turn would report.
            shadowOf(wheel).onValueChangeListener.onValueChange(wheel, old, value)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(picker: DateSimpleChooseLayout): List<Int> {
        // Idles first so updates posted by the last action reach the wheels before their values
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        return wheels(picker).map { it.value }
    }

    @Test
    fun daysBetweenTwoDates() {
        val activity = start()
        val binding = activity.binding
        pick(binding.startPicker, 2024, 1, 1)
        binding.endView.performClick()
        pick(binding.endPicker, 2024, 3, 1)

        // 2024 is a leap year, so 1 Jan to 1 Mar is 31 + 29 = 60 days.
        assertEquals("60", binding.valueInput.text.toString())
        assertEquals("60", binding.resultText.text.toString())
        // the history entry hides while the history is empty; the days still show
        val end = System.currentTimeMillis() + 2000
        // Polls for up to two seconds of wall clock, and each call to shown idles the looper,
        // until the entry hides.
        while (binding.resultLayout.visibility != View.GONE && System.currentTimeMillis() < end) shown(binding.startPicker)
        assertEquals(View.GONE, binding.resultLayout.visibility)
        assertTrue(binding.resultText.isShown)
    }

    @Test
    fun endDateLiesTheDaysAfterTheStart() {
        val activity = start()
        val binding = activity.binding
        pick(binding.startPicker, 2024, 1, 1)
        // The lock moves to the end date, which is then derived from the start plus the typed
        // days.
        binding.endLock.performClick()
        binding.valueInput.requestFocus()
        binding.valueInput.setText("100")

        // 1 Jan plus 100 days: 31 + 29 + 31 = 91 days reaches 1 Apr, and 9 more give 10 Apr.
        assertEquals(listOf(2024, 4, 10), shown(binding.endPicker))
        assertEquals("10", binding.endView.findViewById<TextView>(R.id.date_round_day_text).text.toString())
    }

    @Test
    fun movingTheLockDerivesThatField() {
        val activity = start()
        val binding = activity.binding
        pick(binding.startPicker, 2024, 1, 1)
        binding.endView.performClick()
        pick(binding.endPicker, 2024, 3, 1)

        // With the start locked, a new end keeps the 60 days and moves the start: 11 Mar − 60 days
        // = 11 Jan.
        binding.startLock.performClick()
        binding.endView.performClick()
        pick(binding.endPicker, 2024, 3, 11)

        assertEquals("60", binding.valueInput.text.toString())
        assertEquals(listOf(2024, 1, 11), shown(binding.startPicker))
    }

    @Test
    fun quickDayCountSetsTheDays() {
        val activity = start()
        val binding = activity.binding
        pick(binding.startPicker, 2024, 1, 1)
        binding.endLock.performClick()
        binding.valueInput.requestFocus()
        // Focusing the day count, now editable, shows the quick list of preset counts.
        assertEquals(android.view.View.VISIBLE, binding.quickList.visibility)

        val list = binding.quickList
        // A 1080×200 exact measure and layout creates the list's children so one can be clicked.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 200)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == "7" }.performClick()

        assertEquals("7", binding.valueInput.text.toString())
        // 1 Jan + 7 days = 8 Jan.
        assertEquals(listOf(2024, 1, 8), shown(binding.endPicker))
    }

    @Test
    fun theDashedLineDrawsEachSegmentAloneEveryTimeItIsDrawn() {
        val line = start().findViewById<DashGrayLine>(R.id.date_dash_line)
        val drawn = mutableListOf<Float>()
        // This canvas records each path's bounds width instead of drawing it.
        val canvas = object : Canvas(Bitmap.createBitmap(line.width, line.height, Bitmap.Config.ARGB_8888)) {
            override fun drawPath(path: Path, paint: Paint) {
                drawn.add(RectF().also { path.computeBounds(it, true) }.width())
            }
        }
        repeat(2) { line.draw(canvas) }
        assertTrue(drawn.isNotEmpty())
        // Every path from both draws is exactly as wide as the line is high, so segments don't add
        // up across repeated draws.
        assertEquals(setOf(line.height.toFloat()), drawn.toSet())
    }

    @Test
    fun lockedFieldCannotBeOpened() {
        val activity = start()
        val binding = activity.binding
        // On a fresh screen the day-count field refuses focus.
        binding.valueInput.requestFocus()

        assertEquals(false, binding.valueInput.isFocused)
        assertEquals(0, binding.daysLock.type)
    }
}
