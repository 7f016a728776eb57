package app.calc.dialog

import android.app.Activity
import java.util.Calendar

/** The platform's date picker; the picked day goes to [onPicked] as milliseconds. */
class DatePickerDialog(activity: Activity, private val onPicked: (Any?) -> Any) :
    android.app.DatePickerDialog(activity) {
    init {
        setOnDateSetListener { _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            calendar.set(year, month, dayOfMonth)
            onPicked.invoke(calendar.timeInMillis)
        }
    }
}
