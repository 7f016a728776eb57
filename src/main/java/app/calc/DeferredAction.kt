package app.calc

import androidx.core.content.ContextCompat
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.calc.ResultTextView

/** The colour of a final result (kind 1). */
class DeferredAction(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = ContextCompat.getColor((target as ResultTextView).context, R.color.text_color_result_done)
}
