package keyboard

import androidx.core.view.isVisible
import com.obrelor.calculatorapp.ui.unit.UnitConversionActivity

/** Keypad open/close callbacks selected by [kind]. */
class KeyboardShowListener(private val target: Any, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        when (kind) {
            // The unit count button gives way to the keypad while it is open.
            7 -> (target as UnitConversionActivity).binding.groupUnit.isVisible = !show
        }
    }
}
