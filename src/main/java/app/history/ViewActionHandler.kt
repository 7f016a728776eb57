/*
 * Runs one of three UI actions from a single callable object. The type fixed at construction
 * decides how p and bind are cast, so a wrong pairing fails with a ClassCastException only when
 * the object is invoked.
 */
package app.history

import android.view.View
import app.charts.DimmingPopupWindow
import app.databinding.LoanItemBinding
import app.databinding.ActivityTipBinding as TipBinding
import app.loan.action.LoanActionCallback
import com.obrelor.calculatorapp.ui.loan.LoanHistoryActivity
import com.obrelor.calculatorapp.ui.tip.TipActivity
import entity.DateHistoryEntity

// type 0: history item click, 1: loan item popup menu, otherwise: tip view visibility change
class ViewActionHandler(
    val type: Int,
    val p: Any,
    val bind: Any
) : (Any) -> Unit {


    /**
     * Only the last branch reads data, and there it must be a Boolean. Branches 0 and 1 ignore it.
     */
    override fun invoke(
        data: Any
    ) {
        when (type) {
            (0) -> (p as SwipeHistoryAdapter).itemClickListener?.invoke(bind as DateHistoryEntity)
            (1) -> {
                val binding = bind as LoanItemBinding
                val activity = p as LoanHistoryActivity
                // Opens a dimming popup anchored at the row's anchorView, with a callback tied to
                // both the activity and this row's binding.
                DimmingPopupWindow(activity, LoanActionCallback(activity, binding))
                    .showAsDropDown(binding.anchorView, 8388661, 0, 0)
            }
            else -> {
                val boolean = data as Boolean
                (p as TipBinding).clearAllButton.visibility = if (!boolean) View.GONE else View.VISIBLE
                // False hides the clear-all button and refreshes the tip results. True only shows
                // the button.
                if (!boolean) {
                    (bind as TipActivity).updateResults()
                }
            }
        }
    }
}
