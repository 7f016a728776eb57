package app.currency.ui

import android.app.Activity
import android.view.View
import app.charts.DimmingPopupWindow
import com.obrelor.calculatorapp.ui.date.DateHistoryActivity

/** Click callbacks selected by [kind]; kind 3 opens the date history's menu, kind 11 closes the screen. */
class BackClickListener(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            3 -> {
                val activity = target as DateHistoryActivity
                (activity.activityHelper as DimmingPopupWindow).showAsDropDown(view, 0, 0, 8388661)
            }
            11 -> (target as Activity).finish()
        }
    }
}
