package app.actions

import com.obrelor.calculatorapp.ui.date.DateActivity

/** Callback for [DateActivity]; [kind] 0 takes a picked day count as the days. */
class DateActivityCallback(val activity: DateActivity, val kind: Int) : (Int) -> Unit {
    override fun invoke(days: Int) {
        val input = activity.binding.valueInput
        input.setText(days.toString())
    }
}
