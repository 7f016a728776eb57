/*
 * One callable handles two actions on the loan result screen, chosen by kind. Kind 0 ignores its
 * Boolean argument and finishes the activity. Any other kind runs on an ImageView click and opens
 * a TransactionDetailDialog for the activity's record. It does nothing while that record is null.
 */
package app.loan.action

import android.widget.ImageView
import app.calc.dialog.TransactionDetailDialog
import app.support.StringConstants
import strings.StringDecoder
import com.obrelor.calculatorapp.ui.loan.LoanResultActivity

public class LoanResultHandler(activity: LoanResultActivity, action: Int) : (Any?) -> Any {

    private val activity: LoanResultActivity
    private val kind: Int

    public override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                arg as Boolean
                activity.finish()
                return Unit
            }
            else -> {
                arg as ImageView
                val record = activity.record
                if (record != null) {
                    TransactionDetailDialog(activity, record).show()
                    StringConstants.javaClass
                    StringDecoder.decode("", "")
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
