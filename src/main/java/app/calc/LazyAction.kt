/*
 * Maps an integer kind to one of several cases, each of which casts target to a specific view or
 * activity and then either returns a value or runs side effects and returns Unit. Every branch
 * casts without a check, so a caller must pair each kind with a target of the matching type or get
 * a ClassCastException. Kind 7 is the action LazyBinder sets on its InputAdapter, and
 * LazyFactory's kind 4 popup invokes kind 2.
 */
package app.calc

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.calc.dialog.DatePickerDialog
import app.calc.ui.CalcInputDialog
import app.trig.DispatchingCallback
import app.cards.SettingsViewModel
import app.charts.MessageDialog
import strings.StringDecoder
import remoteconfig.AppHelper
import com.obrelor.calculatorapp.ui.currency.CurrencyConversionActivity
import com.obrelor.calculatorapp.ui.date.DateHistoryActivity
import com.obrelor.calculatorapp.ui.discount.DiscountActivity
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.obrelor.calculatorapp.ui.unit.UnitConversionActivity
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import com.zcy.pudding.b_2

// Lazily runs actions or creates helpers; kind selects which one.
class LazyAction(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // getDimensionPixelSize rounds to whole pixels, so the returned Float never has a
            // fractional part.
            0 -> return (target as CalculatorKeyboardView).resources.getDimensionPixelSize(2131166202).toFloat()
            1 -> {
                val activity = target as CurrencyConversionActivity
                // Both calls run on the same activity in this order, and their results are
                // discarded in favour of Unit.
                activity.saveSelection()
                activity.updateSummary()
                return Unit
            }
            2 -> {
                val activity = target as DateHistoryActivity
                MessageDialog(activity, DispatchingCallback(activity, 3)).show()
                return Unit
            }
            3 -> {
                val activity = target as DiscountActivity
                val message = activity.getString(2131886392)
                b_2.a.c(AppHelper.formatAndLog(arrayOf<Any?>(StringDecoder.decode("", "")), 1, message, "", ""), activity)
                return Unit
            }
            // Goes through the owner's ViewModelStore, so repeated calls for the same owner return
            // the same SettingsViewModel instance.
            4 -> return ViewModelProvider(target as ViewModelStoreOwner).get(SettingsViewModel::class.java)
            5 -> {
                val activity = target as LoanActivity
                // Returns the dialog without showing it, unlike kind 2, which shows its
                // MessageDialog immediately.
                return DatePickerDialog(activity, DispatchingCallback(activity, 7))
            }
            6 -> {
                val activity = target as TipActivity
                val message = activity.getString(2131886392)
                b_2.a.c(AppHelper.formatAndLog(arrayOf<Any?>(StringDecoder.decode("", "")), 1, message, "", ""), activity)
                return Unit
            }
            7 -> {
                (target as UnitConversionActivity).saveUnits()
                return Unit
            }
            else -> {
                (target as CalcInputDialog).context
                StringDecoder.decode("", "")
                return Unit
            }
        }
    }
}
