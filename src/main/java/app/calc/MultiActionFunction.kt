/*
 * Dispatches a click or value event to one of nine small actions on an owning screen or dialog,
 * with the branch fixed by the integer kind given at construction. Each branch casts target to the
 * screen or dialog it expects and usually casts event to the expected view or value type, so a
 * kind paired with the wrong target or event fails with ClassCastException. Branches 0 to 7 each
 * handle one screen or dialog, and any other kind falls through to dismissing a
 * CategoryListDialog.
 */
package app.calc

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.ui.CategoryListDialog
import app.calc.dialog.TransactionDetailDialog
import app.charts.HistoryListDialog
import app.charts.MessageDialog
import app.dialog.CurrencyDialog
import app.loan.action.LoanResultHandler
import strings.StringDecoder
import app.support.ErrorReporter
import app.support.RateDialogHelper
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.currency.CurrencyConversionActivity
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.obrelor.calculatorapp.ui.loan.LoanHistoryActivity
import com.obrelor.calculatorapp.ui.loan.LoanResultActivity
import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import com.obrelor.calculatorapp.view.roundview.DJRoundTextView
import java.util.Locale

// Runs one of several small actions on [target], chosen by [kind], for the clicked view or value passed in.
class MultiActionFunction(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : (Any) -> Unit {

    /**
     * The kind check happens on every call, so one instance always runs the same branch.
     */
    override fun invoke(event: Any) {
        when (kind) {
            0 -> {
                (event as ImageView).let {
                    // The callback is nullable, so no dialog opens when it is unset, but the error
                    // report on the next line runs either way.
                    val renew = (target as CalculatorKeyboardView).calActionCallback
                    renew?.showInfoDialog()
                    ErrorReporter.reportError(StringDecoder.decode("", ""))
                }
            }

            1 -> {
                // A result becomes empty text if its default-locale lowercase form matches the
                // decoded string or if ResultFormatter.isZeroOrError returns true for it. Any
                // other result is shown unchanged.
                val result = event as String
                (target as CalculatorInput).resultView.setTextResult(
                    if (result.lowercase(Locale.getDefault()) == StringDecoder.decode("", "")) "" else if (ResultFormatter.isZeroOrError(result)) "" else result
                )
            }

            2 -> {
                val state = event as Boolean
                // The screen shows its loading state as its CurrencyDialog.
                val activity = target as CurrencyConversionActivity
                // dismissDialog is called for both values of state. Only true creates a new
                // CurrencyDialog, shows it and stores it in loadingDialog, where the next call can
                // reach it.
                activity.dismissDialog()
                if (state) activity.loadingDialog = CurrencyDialog(activity).also { it.show() }
            }

            // The cast on event only checks its type; the branch acts on target alone.
            3 -> {
                (event as DJRoundTextView)
                (target as HistoryListDialog).dismiss()
            }
            // Passes false as the second argument to LoanHistoryActivity.start, as the loan result
            // branch below also does.
            4 -> { (event as TextView)
                LoanHistoryActivity.start(target as LoanActivity, false)
            }
            5 -> { (event as TextView)
                val fragment = target as LoanResultActivity
                // A resultType of 2 goes straight to the history screen. Any other value asks
                // first through a MessageDialog whose answer is handled by LoanResultHandler kind
                // 0.
                if (fragment.resultType == 2) {
                    LoanHistoryActivity.start(fragment, false)
                } else {
                    MessageDialog(
                        fragment,
                        LoanResultHandler(fragment, 0),
                        fragment.getString(R.string.txt_cancel),
                        fragment.getString(R.string.txt_continue)
                    ).show()
                }
            }

            6 -> {
                (event as DJRoundTextView)
                val fragment = target as TransactionDetailDialog
                fragment.dismiss()
                // The dialog is dismissed and pendingRateType is set to 2 before the chooser is
                // started.
                RateDialogHelper.pendingRateType = 2

                // The binding is still read after dismiss to build the shared text.
                val binding = fragment.binding
                fragment.context.startActivity(
                    Intent.createChooser(
                        Intent().also { intent ->
                            intent.action = StringDecoder.decode("", "")
                            // The extra holds seven newline-separated lines: title, date, unit,
                            // detail, subtotal, tip, and a grand total line that formats the
                            // currency string and then appends a decoded suffix.
                            intent.putExtra(
                                StringDecoder.decode("", ""),
                                "${fragment.context.getString(
                                    R.string.send_txt,
                                    binding.titleText.text
                                )}\n${fragment.context.getString(R.string.date)} ${binding.dateText.text}\n${
                                    fragment.context.getString(R.string.unit)
                                } ${binding.unitText.text}\n${binding.detailText.text}\n${
                                    fragment.context.getString(
                                        R.string.subTotal,
                                        binding.subtotalText.text
                                    )
                                }\n${
                                    fragment.context.getString(
                                        R.string.tipAmount,
                                        binding.tipText.text
                                    )
                                }\n${
                                    fragment.context.getString(
                                        R.string.grandTotal,
                                        fragment.context.getString(R.string.currency)
                                    )
                                }${StringDecoder.decode("", "")}"
                            )
                            intent.type = StringDecoder.decode("", "")
                        }, ""
                    )
                )
            }
            // The back press is delegated to TipActivity, so it follows that activity's own back
            // handling.
            7 -> {
                (event as ImageView)
                (target as TipActivity).onBackPressed()
            }
            else -> {
                (event as ImageView)
                (target as CategoryListDialog).dismiss()
            }
        }
    }
}
