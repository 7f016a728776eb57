/*
 * One callable handles two actions on the loan input screen, chosen by kind. Kind 0 hides the info
 * view when given true. Given false, it shows the view and sets a click listener built from
 * MultiActionFunction(activity, 4). Any other kind runs on a text view click, opens the repayment
 * picker and preselects the activity's current repayment index.
 */
package app.loan.action

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.calc.MultiActionFunction
import strings.StringDecoder
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import loanactions.RepaymentPickerDialog

public class LoanVisibilityHandler(activity: LoanActivity, action: Int) : (Any?) -> Any {

    private val activity: LoanActivity
    private val kind: Int

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val visible = arg as Boolean
                val binding = activity.binding
                val infoView = binding.infoView
                if (visible) {
                    infoView.visibility = View.GONE
                } else {
                    infoView.visibility = View.VISIBLE
                    // The listener is set again each time the view is shown.
                    StringDecoder.setClickListener(infoView, MultiActionFunction(activity, 4))
                }
                return Unit
            }
            else -> {
                arg as AppCompatTextView
                val dialog = activity.termFormatter.value as RepaymentPickerDialog
                val index = activity.selectedIndex
                if (index >= 0) {
                    // The dialog opens only for an index from 0 up to options.size inclusive; any
                    // other index leaves it closed.
                    if (index <= dialog.options.size) {
                        dialog.show()
                        // The selection is written to the dialog's view model after show() is
                        // called.
                        val model = dialog.viewModel.value
                        model.selected.setValue(index)
                    }
                }
                return Unit
            }
        }
    }

    init {
        this.activity = activity
        this.kind = action
    }
}
