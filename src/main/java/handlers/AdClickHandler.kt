package handlers

import android.view.View
import com.obrelor.calculatorapp.ui.loan.LoanActivity

/** Click listener shared by several screens; [kind] selects the action. 2: the loan rate is taken as monthly. */
class AdClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val activity = target as LoanActivity
                activity.isPrimaryMode = false
                activity.updateModeColors()
            }
        }
    }
}
