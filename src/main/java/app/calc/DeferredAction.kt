package app.calc

import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.zcy.pudding.b_2
import strings.StringDecoder

/** Action run later or on demand, shared by several screens; [kind] selects it. 4: the loan rate has too many decimals. */
class DeferredAction(private val target: Any, private val kind: Int) : () -> Any, Runnable {
    override fun invoke(): Any {
        when (kind) {
            4 -> {
                val activity = target as LoanActivity
                b_2.a.c(String.format(activity.getString(2131886392), StringDecoder.decode("", "")), activity)
            }
        }
        return Unit
    }

    override fun run() {
        invoke()
    }
}
