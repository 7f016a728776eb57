package app.currency.ui

import android.view.View
import app.charts.DimmingPopupWindow
import com.obrelor.calculatorapp.ui.date.DateHistoryActivity

/** Callback shared by several screens; [kind] selects the action. Kind 3 opens the date history menu. */
class BackClickListener(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            3 -> {
                val activity = target as DateHistoryActivity
                (activity.activityHelper as DimmingPopupWindow).showAsDropDown(arg as View, 0, 0, 8388661)
            }
        }
    }
}
