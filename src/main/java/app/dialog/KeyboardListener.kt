package app.dialog

import app.calc.dialog.MonthPickerDialog
import com.obrelor.calculatorapp.ui.loan.LoanActivity

/** Click callback shared by several screens; [kind] selects the action. 4: the loan term's picker opens. */
class KeyboardListener(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            4 -> ((target as LoanActivity).dateFormatter.value as MonthPickerDialog).show()
        }
        return Unit
    }
}
