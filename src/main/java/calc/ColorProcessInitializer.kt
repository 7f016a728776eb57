package calc

import androidx.core.content.ContextCompat
import app.core.AppContext
import com.obrelor.calculatorapp.R

/** The colour of the expression being typed. */
class ColorProcessInitializer(val kind: Int) : () -> Int {
    override fun invoke(): Int = ContextCompat.getColor(AppContext.get(), R.color.text_color_process)
}
