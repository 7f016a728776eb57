package androidx.appcompat.widget.picker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

/**
 * The app's wheel date picker: three wheels for year, month (1-12) and day. A turn of a wheel
 * reports the date through the date-changed listener; [updateDate] moves the wheels silently.
 */
class CalendarPickerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** What a date-select listener receives: the picked date in [d]. */
    class a_2(@JvmField val d: Calendar)

    interface b_2 {
        fun a(dateInfo: a_2)
    }

    var yearStart = 1900
    var yearEnd = 2100

    private val yearWheel = NumberPicker(context)
    private val monthWheel = NumberPicker(context)
    private val dayWheel = NumberPicker(context)
    private var selectedFont: Typeface? = null
    private var normalFont: Typeface? = null
    private var dateChangedListener: ((CalendarPickerView, Int, Int, Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        for (wheel in arrayOf(yearWheel, monthWheel, dayWheel)) {
            wheel.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** Sets the fonts of the wheels. */
    fun e(selected: Typeface, normal: Typeface) {
        selectedFont = selected
        normalFont = normal
    }

    /** Builds the wheels over [yearStart]..[yearEnd], on today's date. */
    fun c() {
        yearWheel.minValue = yearStart
        yearWheel.maxValue = yearEnd
        monthWheel.minValue = 1
        monthWheel.maxValue = 12
        dayWheel.minValue = 1
        val today = Calendar.getInstance()
        updateDate(today[Calendar.YEAR], today[Calendar.MONTH] + 1, today[Calendar.DAY_OF_MONTH])
        val onTurn = NumberPicker.OnValueChangeListener { _, _, _ ->
            fitDays()
            dateChangedListener?.invoke(this, yearWheel.value, monthWheel.value, dayWheel.value)
        }
        yearWheel.setOnValueChangedListener(onTurn)
        monthWheel.setOnValueChangedListener(onTurn)
        dayWheel.setOnValueChangedListener(onTurn)
    }

    fun setOnDateChangedListener(listener: (CalendarPickerView, Int, Int, Int) -> Unit) {
        dateChangedListener = listener
    }

    /** Shows [year]-[month]-[day], month counted from 1, without reporting a change. */
    fun updateDate(year: Int, month: Int, day: Int) {
        yearWheel.value = year
        monthWheel.value = month
        fitDays()
        dayWheel.value = day
    }

    fun d(year: Int, month: Int, day: Int) = updateDate(year, month, day)

    // The day wheel ends on the last day of the shown month
    private fun fitDays() {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(yearWheel.value, monthWheel.value - 1, 1)
        dayWheel.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
