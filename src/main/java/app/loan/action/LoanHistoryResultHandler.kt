/*
 * A history row listener that ignores the position and opens LoanResultActivity with the row's
 * stored input and record type 1.
 */
package app.loan.action

import entity.LoanAndResult
import com.obrelor.calculatorapp.ui.loan.LoanHistoryActivity
import com.obrelor.calculatorapp.ui.loan.LoanResultActivity

public class LoanHistoryResultHandler(activity: LoanHistoryActivity) : (Int, LoanAndResult) -> Unit {

    private val activity: LoanHistoryActivity

    public override fun invoke(position: Int, item: LoanAndResult): Unit {
        LoanResultActivity.start(activity, item.input, 1)
    }

    init {
        this.activity = activity
    }
}
