/*
 * Runnable that captures a year, month and day at construction and later passes them to d on the
 * layout's pickerView.
 */
package app.listeners

import androidx.appcompat.widget.picker.CalendarPickerView
import com.obrelor.calculatorapp.view.date.DateSimpleChooseLayout

class DateChooseTask(
    val dateSimpleChooseLayout: DateSimpleChooseLayout,
    val year: Int,
    val month: Int,
    val dayOfMonth: Int
) : Runnable {

    override fun run() {
        val wrapper = dateSimpleChooseLayout
        val y = year
        val m = month
        val d = dayOfMonth
        // Any exception from reading the view or from the call is discarded, so a failure is
        // silent.
        try {
            val pickerView: CalendarPickerView = wrapper.pickerView
            pickerView.d(y, m, d)
        } catch (e: Exception) {
        }
    }
}
