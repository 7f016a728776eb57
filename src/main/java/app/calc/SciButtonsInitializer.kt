package app.calc

import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.calc.ResultTextView

/** The text size of a result previewed while typing (kind 1). */
class SciButtonsInitializer(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        (target as ResultTextView).resources.getDimensionPixelSize(R.dimen.result_size_normal).toFloat()
}
