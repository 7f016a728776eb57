/*
 * Returns a value or runs a side effect for an owning view, screen or dialog, with the branch
 * fixed by the integer kind given at construction. Value branches return a pixel dimension, a
 * Paint, a three-title array, a ViewModel factory or a view binding. Action branches launch an
 * activity, refresh a dialog or pass a message to b_2.a.c, and return Unit. Kinds above 10 bind
 * the first child of UnitConversionActivity's content view. That bind throws NullPointerException
 * if the content view is not a ViewGroup or has no child. A target that does not match its kind
 * fails with ClassCastException.
 */
package app.calc

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import app.base.ui.CategoryListDialog
import app.calc.dialog.TransactionDetailDialog
import app.cards.CalculatorFragment
import app.charts.HistoryListDialog
import compat.ColorCompat
import app.databinding.DetailCalcDialogBinding
import app.databinding.FramedListBinding
import app.databinding.KeyboardPanelBinding
import strings.StringDecoder
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.date.DateActivity
import com.obrelor.calculatorapp.ui.home.history.HistoryActivity
import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.obrelor.calculatorapp.ui.unit.UnitConversionActivity
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import com.obrelor.calculatorapp.view.calc.SimpleKeyboardView
import com.obrelor.calculatorapp.view.date.DashGrayLine
import com.zcy.pudding.b_2

// Supplies a value or runs an action for [target], chosen by [kind]; used for lazy values and callbacks.
class ValueSupplier(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : () -> Any? {

    /**
     * The declared return type is Any?, so each caller has to cast the result to the type its kind
     * produces.
     */
    override fun invoke(): Any? = when (kind) {
        0       -> (target as CalculatorKeyboardView).resources.getDimensionPixelSize(R.dimen.line_size)
        1  -> SimpleKeyboardView.collectFlows(target as SimpleKeyboardView)
        // The paint's color comes from divider_soft_gray, resolved through the line view's
        // context.
        2  -> Paint().apply {
                color = ColorCompat.getColor(
                    (target as DashGrayLine).context,
                    R.color.divider_soft_gray
                )
            }
        // The array has exactly three slots, filled in order: calculator, settings, about.
        3  -> arrayOfNulls<String>(3).apply {
                val activity = target as MainActivity
                this[0] = activity.getString(R.string.calculator)
                this[1] = activity.getString(R.string.home_tab_settings)
                this[2] = activity.getString(R.string.home_about)
            }
        4   -> (target as ComponentActivity).defaultViewModelProviderFactory
        // Formats the entered message from the day label and a decoded string, then passes it with
        // the activity to b_2.a.c.
        5        -> { val activity = target as DateActivity
                b_2.a.c(
                    activity.getString(
                        R.string.entered,
                        activity.getString(R.string.day),
                        StringDecoder.decode("", "")
                    ), activity
                )
                Unit
            }
        6   -> {
                val fragment = target as CalculatorFragment
                // The launch goes through resultLauncher, so HistoryActivity's result returns to
                // the fragment's registered callback rather than being delivered here.
                fragment.resultLauncher.launch(Intent(fragment.requireContext(), HistoryActivity::class.java))
                Unit
            }

        7    -> {
                (target as HistoryListDialog).refresh()
                Unit
            }
        // The layout is inflated with no parent and not attached, so the binding's root is
        // detached until the dialog adds it.
        8  -> DetailCalcDialogBinding.bind(
            (target as TransactionDetailDialog).layoutInflater.inflate(
                R.layout.detail_calc_dialog, null, false
            )
        )
        // Builds the invalid-input text with a decoded argument and hands it to b_2.a.c with the
        // activity.
        9      -> (target as TipActivity).let { activity ->
                b_2.a.c(
                    activity.getString(R.string.invalid_input, StringDecoder.decode("", "")),
                    activity
                )
                Unit
            }
        // This branch inflates the same way as kind 8, with no parent and no attach, for the
        // category list dialog.
        10   -> FramedListBinding.bind(
            (target as CategoryListDialog).layoutInflater.inflate(
                R.layout.framed_list, null, false
            )
        )
        else -> (target as UnitConversionActivity).findViewById<View>(android.R.id.content)
            .let { container ->
                KeyboardPanelBinding.bind((container as? ViewGroup)?.getChildAt(0)!!)
            }
    }
}
