/*
 * Serves as a one-argument callback whose behaviour is chosen by ordinal, casting owner and the
 * incoming value to the types each branch expects, so a mismatch throws ClassCastException.
 * Branches deliver a calculation result into the calculator's views, pass a chosen currency back
 * from a picker, scroll lists, open the date history screen, copy a date result to the clipboard,
 * or dismiss a dialog. Most branches return Unit; ordinal 0 returns whatever showInfoDialog
 * returns.
 */
package app.calc

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.currency.CurrencyPickerActivity
import com.obrelor.calculatorapp.ui.date.DateActivity
import com.obrelor.calculatorapp.ui.date.DateHistoryActivity
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import com.obrelor.calculatorapp.view.roundview.DJRoundTextView
import com.zcy.pudding.b_2
import databinding.ActivityCurrencyConversionBinding
import app.databinding.CalculatorLayoutBinding2 as DiscountBinding
import entity.DateHistoryEntity
import app.calc.dialog.FontPickerDialog
import model.CurrencyItem
import strings.StringDecoder
import app.support.DateFormatter
import app.support.TextSizeHelper
import java.util.Locale

class UiActionHandler(val owner: Any?, val ordinal: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (ordinal) {
            0 -> {
                value as LinearLayoutCompat
                (owner as CalculatorKeyboardView).calActionCallback.showInfoDialog()
            }

            1 -> {
                var input = value as String
                // Special input sends event 4 and is shown unchanged; when the lowercased input
                // equals the decoded keyword, the shown text becomes ExpressionUtilities.mResult
                // and event 3 is sent.
                if (ExpressionUtilities.isSpecial(input)) {
                    CalcEventDispatcher.listener?.onEvent(4)
                } else if (input.lowercase(Locale.getDefault()) == StringDecoder.decode("", "")) {
                    input = ExpressionUtilities.mResult
                    CalcEventDispatcher.listener?.onEvent(3)
                }

                val ci = owner as CalculatorInput
                ci.resultView.setTextResult(input)
                ci.onResultReady?.invoke()
                if (!ci.isSimpleMode) {
                    ci.mode = 1
                    val editText = ci.editText
                    // Turning editing off sends later taps to CalProcessTouchListener's
                    // non-editing branch, where a release without a drag calls the listener's
                    // onStarted.
                    editText.editing = false
                    editText.clearFocus()
                    editText.isCursorVisible = false
                    editText.isFocusable = false
                    editText.alpha = editText.dimFactor
                    // Selects the last entry of the size list, so with four sizes the index
                    // becomes 3; unit 0 is TypedValue.COMPLEX_UNIT_PX, so that size is applied in
                    // pixels.
                    editText.textSizeIndex = TextSizeHelper.getSizes().size - 1
                    editText.setTextSize(
                        0,
                        (TextSizeHelper.getSizes()[editText.textSizeIndex] as Number).toFloat()
                    )
                    ci.resultView.setDone()
                }
                // Sees the possibly replaced input, so a keyword result is tested as mResult;
                // special results skip the callback.
                if (!ExpressionUtilities.isSpecial(input)) {
                    ci.callback.onResultReady(ci.expression, ci.resultView.htmlResult, input)
                }
                Unit
            }

            2 -> {
                value as DJRoundTextView
                val picker = owner as CurrencyPickerActivity
                picker.dismiss()

                @Suppress("UNCHECKED_CAST")
                val items = picker.viewModel.repository.rates.replayCache.firstOrNull()
                if (items != null) {
                    items.firstOrNull {
                        it == picker.selectedCurrency
                    }?.run {
                        // A fresh CurrencyItem copying name, code and rate is passed on instead of
                        // the list element itself.
                        val c = CurrencyItem(this.name, this.code, this.rate)
                        picker.source.invoke(c)
                    }
                }
                Unit
            }

            3 -> {
                val pos = value as Int
                (owner as ActivityCurrencyConversionBinding).rvCurrency.smoothScrollBy(0, pos)
                Unit
            }

            4 -> {
                value as ImageView
                val context: Context = owner as DateActivity
                context.startActivity(Intent(context, DateHistoryActivity::class.java))
                Unit
            }

            5 -> {
                val item = value as DateHistoryEntity
                val activity = owner as DateHistoryActivity
                // The text is the formatted date range with its duration, a newline, the
                // powered-by line with the app name, then a decoded suffix.
                val c = StringBuilder().run {
                    append(
                        activity.getString(
                            R.string.date_copy,
                            DateFormatter.formatDate(item.start),
                            DateFormatter.formatDate(item.end),
                            item.duration.toString()
                        )
                    )
                    append('\n')
                    append(activity.getString(R.string.powerby, activity.getString(R.string.app_name)))
                    append(StringDecoder.decode("", ""))
                    toString()
                }

                try {
                    // The service name comes from StringDecoder and the result is cast to
                    // ClipboardManager; any exception from the lookup or the copy is printed and
                    // swallowed.
                    if (c.isNotEmpty()) {
                        // Get clipboard manager and set its primary clip
                        val clipboardManager = activity.getSystemService(
                            StringDecoder.decode("", ""),
                        ) as ClipboardManager?

                        val clipData = ClipData.newPlainText(
                            null,
                            c
                        )
                        clipboardManager!!.setPrimaryClip(
                            clipData
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Runs after the try block whatever happened inside it, so the successful message
                // is shown even if the copy threw.
                b_2.a(
                    b_2.a, activity, activity.getString(
                        R.string.successful
                    ), R.drawable.ic_toast_special
                )
                Unit
            }

            6 -> {
                val dy = value as Int
                (owner as DiscountBinding).scrollView.smoothScrollBy(0, dy)
                Unit
            }

            else -> {
                // Every ordinal outside 0 to 6 dismisses the FontPickerDialog owner; the value is
                // only cast, which checks that it is a DJRoundTextView.
                value as DJRoundTextView
                owner as FontPickerDialog
                owner.dismiss()
                Unit
            }
        }
    }
}
