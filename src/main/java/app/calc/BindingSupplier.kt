/*
 * Builds one value for the object passed as target, chosen by caseIndex: keyboard flows, a color,
 * adapters, a dialog, a computed part height, a call to toaster.c, or a view binding inflated from
 * a layout. Each case casts target to the type that case expects, so index and target must be
 * paired when the supplier is built; a mismatch throws ClassCastException when invoke runs. The
 * binding cases inflate a layout with no parent and look up each child in a fixed order. They then
 * return the binding or throw NullPointerException naming the first missing id. Nothing is cached,
 * and every invoke builds its result anew.
 */
package app.calc

import com.obrelor.calculatorapp.R

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.DateActivityCallback
import app.base2.ResultDialog
import app.calc.ui.CalcInputDialog
import app.cards.CardListFragment
import com.obrelor.calculatorapp.ui.home.history.HistoryAdapter
import app.charts.HistoryListDialog
import app.charts.ShowDialogHandler
import app.databinding.CalculatorLayoutBinding
import app.databinding.CardsBinding
import app.databinding.TipLayoutBinding
import app.dialog.KeyboardListener
import app.history.PageSizeAdapter
import app.log.Logger2
import com.obrelor.calculatorapp.ui.date.DateActivity
import com.obrelor.calculatorapp.ui.discount.DiscountActivity
import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.obrelor.calculatorapp.view.NumberKeyBoard
import com.obrelor.calculatorapp.view.calc.CalProcessEditText
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import com.obrelor.calculatorapp.view.calc.ResultTextView
import com.obrelor.calculatorapp.view.calc.SimpleKeyboardView
import com.obrelor.calculatorapp.view.roundview.DJRoundTextView
import com.zcy.pudding.b_2
import compat.ColorCompat
import strings.StringDecoder
import views.ViewFinder

/**
 * Holds only the target and the case index. Target is typed Any, so its real type is checked only
 * by the cast in the chosen case when invoke runs, not at construction.
 */
class BindingSupplier(@JvmField val target: Any, @JvmField val caseIndex: Int) : () -> Any? {
    /**
     * Indexes 0 to 8 have their own branches. Every other value, negatives included, falls to the
     * last branch, which expects a CalcInputDialog.
     */
    override fun invoke(): Any? {
        // Read on every call, even in cases that never use it; only cases 3 and 6 pass text to it.
        val toaster = b_2.a
        return when (this.caseIndex) {
            0 -> CalculatorKeyboardView.getSciFlows(this.target as CalculatorKeyboardView)
            // The color is resolved through the result view's own context.
            1 -> ColorCompat.getColor((this.target as ResultTextView).context, 2131099712)
            // The date activity is wrapped in a DateActivityCallback with 0 as its second
            // argument, and that is handed to a new PageSizeAdapter.
            2 -> PageSizeAdapter(
                DateActivityCallback(
                    this.target as DateActivity,
                    0
                )
            )

            3 -> {
                val activity = this.target as DiscountActivity
                // The string resource is formatted with one argument, then passed to toaster.c
                // together with the activity.
                toaster.c(activity.getString(2131886830, StringDecoder.decode("", "")), activity)
                // The case yields Unit, so a caller reading the result gets no value back.
                Unit
            }

            4 -> {
                val fragment = this.target as CardListFragment
                // The height is read when invoke runs; before the list has been laid out it is 0.
                val height = CardsBinding.bind(fragment.requireView()).recyclerView.height
                // The height left after five gaps, split into six equal parts.
                val partHeight = (height - (LazyFactory(fragment, 6).invoke() as Number).toInt() * 5) / 6.0f
                val logger = Logger2.broadcastTree
                // The tag is set on the shared tree right before the verbose call, so the line
                // logging the height and the computed part goes out under it.
                logger.setTag(StringDecoder.decode("", ""))
                logger.verbose(StringDecoder.decode("", "") + height + StringDecoder.decode("", "") + partHeight)
                // Returned as a Float, boxed because invoke returns Any?.
                partHeight
            }

            5 -> {
                // Builds a HistoryAdapter with false as its first argument and a ShowDialogHandler
                // around the dialog as its second.
                HistoryAdapter(
                    false, ShowDialogHandler(
                        this.target as HistoryListDialog
                    )
                )
            }

            6 -> {
                val activity = this.target as TipActivity
                // Same as case 3 but for TipActivity: same resource, one argument, and Unit as the
                // result.
                toaster.c(activity.getString(2131886830, StringDecoder.decode("", "")), activity)
                Unit
            }

            7 -> {
                // Inflating without a parent drops the root's layout_ attributes, and the root is
                // left detached for the caller to place.
                val root = (this.target as ResultDialog).layoutInflater.inflate(
                    2131558486,
                    null, false
                )
                // missingId moves to each id just before its lookup, so a null result is reported
                // under exactly that id. Six views are required in order, and the first absent one
                // ends the chain.
                var missingId = R.id.primaryButton
                val amountTip = ViewFinder.find(R.id.primaryButton, root) as TextView?
                if (amountTip != null) {
                    missingId = R.id.secondaryButton
                    val billAmount = ViewFinder.find(R.id.secondaryButton, root) as TextView?
                    if (billAmount != null) {
                        missingId = R.id.firstValueText
                        val tip = ViewFinder.find(R.id.firstValueText, root) as TextView?
                        if (tip != null) {
                            missingId = R.id.secondValueText
                            val tipAmount = ViewFinder.find(R.id.secondValueText, root) as TextView?
                            if (tipAmount != null) {
                                missingId = R.id.thirdValueText
                                val total = ViewFinder.find(R.id.thirdValueText, root) as TextView?
                                if (total != null) {
                                    missingId = R.id.fourthValueText
                                    val totalAmount = ViewFinder.find(R.id.fourthValueText, root) as TextView?
                                    if (totalAmount != null) {
                                        // Constructor order differs from lookup order:
                                        // primaryButton and secondaryButton, found first, are
                                        // passed last. The root must be a LinearLayout or the cast
                                        // throws.
                                        return TipLayoutBinding(
                                            root as LinearLayout,
                                            tip,
                                            tipAmount,
                                            total,
                                            totalAmount,
                                            amountTip,
                                            billAmount
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. For example, a missing
                // secondValueText is reported by its name even though the three views before it
                // were found.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException(StringDecoder.decode("", "").plus(resourceName))
            }

            8 -> {
                val board = this.target as NumberKeyBoard
                // The keyboard's context must itself be an Activity; a view created with a wrapped
                // context fails this cast.
                val activity = board.context as Activity
                // The listener is built from the keyboard with 10 as its second argument.
                CalcInputDialog(activity, KeyboardListener(board, 10))
            }

            else -> {
                // Same inflate-and-check pattern as case 7, here with seven required views.
                val root =
                    (this.target as CalcInputDialog).layoutInflater.inflate(
                        2131558485,
                        null, false
                    )
                var missingId = R.id.expression
                val editText = ViewFinder.find(R.id.expression, root) as CalProcessEditText?
                if (editText != null) {
                    missingId = R.id.keyboardContainer
                    val keyboardLayout = ViewFinder.find(R.id.keyboardContainer, root) as LinearLayout?
                    if (keyboardLayout != null) {
                        missingId = R.id.iconView
                        val calcIcon = ViewFinder.find(R.id.iconView, root) as ImageView?
                        if (calcIcon != null) {
                            missingId = R.id.actionButton
                            // actionButton is taken as a plain View, so any view type with that id
                            // passes the check.
                            val historyIcon = ViewFinder.find(R.id.actionButton, root) as View?
                            if (historyIcon != null) {
                                missingId = R.id.keyboard
                                val keyboard = ViewFinder.find(R.id.keyboard, root) as SimpleKeyboardView?
                                if (keyboard != null) {
                                    missingId = R.id.resultView
                                    val resultView = ViewFinder.find(R.id.resultView, root) as ResultTextView?
                                    if (resultView != null) {
                                        missingId = R.id.titleView
                                        val poundView = ViewFinder.find(R.id.titleView, root) as TextView?
                                        if (poundView != null) {
                                            // Arguments follow the constructor, not the lookup
                                            // order: actionButton, iconView and titleView come
                                            // right after the root, and expression, looked up
                                            // first, is sixth.
                                            return CalculatorLayoutBinding(
                                                root as LinearLayout,
                                                historyIcon,
                                                calcIcon,
                                                poundView,
                                                keyboardLayout,
                                                editText,
                                                resultView,
                                                keyboard
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The NullPointerException carries the resource name of the first id whose lookup
                // came back null.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException(StringDecoder.decode("", "").plus(resourceName))
            }
        }
    }
}
