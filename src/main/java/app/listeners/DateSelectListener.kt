/*
 * Forwards a picker callback to the layout's changeListener with false and dateInfo.d.time. It
 * does nothing when no listener is set.
 */
package app.listeners

import androidx.appcompat.widget.picker.CalendarPickerView
import com.obrelor.calculatorapp.view.date.DateSimpleChooseLayout

class DateSelectListener(val dateSimpleChooseLayout: DateSimpleChooseLayout) : CalendarPickerView.b_2 {
    override fun a(dateInfo: CalendarPickerView.a_2) {
        val date = dateInfo.d.time
        val listener = dateSimpleChooseLayout.changeListener
        if (listener != null) {
            listener.invoke(false, date)
        }
    }
}
