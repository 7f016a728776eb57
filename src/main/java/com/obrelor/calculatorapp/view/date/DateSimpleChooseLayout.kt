/*
 * Wraps a CalendarPickerView inside a rounded layout and restricts it to the years 1900 to 2100.
 * Picker changes are sent to changeListener as a Date, with true as the first argument. setDate
 * moves the picker to a given date in the opposite direction.
 */
package com.obrelor.calculatorapp.view.date

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.picker.CalendarPickerView
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.roundview.DJRoundConstraintLayout
import java.util.Calendar
import java.util.Date

class DateSimpleChooseLayout(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs, defaultValue) {
    companion object {
        const val defaultValue = 0
    }
    
    /**
     * Used both as the picker's year bounds and to reject out-of-range dates in setDate.
     */
    private val yearRange = 1900..2100
    private val roundLayout: DJRoundConstraintLayout
    val pickerView: CalendarPickerView
    var changeListener: ((Boolean, Date) -> Unit)? = null

    init {
        // Inflate the layout
        roundLayout = View.inflate(context, R.layout.date_simple_choose_layout, null) as DJRoundConstraintLayout
        this.addView(roundLayout)

        pickerView = roundLayout.findViewById(R.id.date_simple_choose_view)

        pickerView.yearStart = yearRange.first
        pickerView.yearEnd = yearRange.last
        context.resources.getFont(R.font.coco_sharp)?.let {
            pickerView.e(it, it)
        }
        pickerView.c()
        // The picker reports months from 1, while Calendar counts them from 0, hence the minus
        // one.
        pickerView.setOnDateChangedListener { _, year, month, day ->
            val calendar = Calendar.getInstance()
            calendar.set(year, month - 1, day)
            changeListener?.invoke(true, calendar.time)
        }
    }



     /**
      * A date whose year lies outside yearRange is ignored, and the picker keeps its current date.
      */
     fun setDate(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
            //year
        val newYear = calendar.get(Calendar.YEAR)
         if (newYear < yearRange.first || newYear > yearRange.last) {
             return
         }
            // month
        val newMonth = calendar.get(Calendar.MONTH) + 1
            //day
        val newDay = calendar.get(Calendar.DATE)

        // The update is posted to the view's message queue, so it runs after any pending layout of
        // the picker. The month passed here is counted from 1.
        pickerView.post {
            pickerView.updateDate(newYear, newMonth, newDay)
        }
    }

}
