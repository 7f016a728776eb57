package app.calc

import com.obrelor.calculatorapp.R

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.DateActivityCallback
import app.base2.ResultDialog
import app.calc.ui.CalcInputDialog
import app.cards.CardListFragment
import app.charts.HistoryAdapter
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

class BindingSupplier(@JvmField val target: Any, @JvmField val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        val toaster = b_2.a
        return when (this.caseIndex) {
            0 -> CalculatorKeyboardView.getSciFlows(this.target as CalculatorKeyboardView)
            1 -> ColorCompat.getColor((this.target as ResultTextView).context, 2131099712)
            2 -> PageSizeAdapter(
                DateActivityCallback(
                    this.target as DateActivity,
                    0
                )
            )

            3 -> {
                val activity = this.target as DiscountActivity
                toaster.c(activity.getString(2131886830, StringDecoder.decode("", "")), activity)
                Unit
            }

            4 -> {
                val fragment = this.target as CardListFragment
                val property = CardListFragment.properties[0]
                val height = (fragment.bindingDelegate.getValue(fragment, property) as CardsBinding).container.height
                // The height left after five gaps, split into six equal parts.
                val partHeight = (height - (fragment.itemSpacing.value as Number).toInt() * 5) / 6.0f
                val logger = Logger2.broadcastTree
                logger.setTag(StringDecoder.decode("", ""))
                logger.verbose(StringDecoder.decode("", "") + height + StringDecoder.decode("", "") + partHeight)
                partHeight
            }

            5 -> {
                HistoryAdapter(
                    false, ShowDialogHandler(
                        this.target as HistoryListDialog
                    )
                )
            }

            6 -> {
                val activity = this.target as TipActivity
                toaster.c(activity.getString(2131886830, StringDecoder.decode("", "")), activity)
                Unit
            }

            7 -> {
                val root = (this.target as ResultDialog).layoutInflater.inflate(
                    2131558486,
                    null, false
                )
                var missingId = R.id.text_amount_tip
                val amountTip = ViewFinder.find(R.id.text_amount_tip, root) as DJRoundTextView?
                if (amountTip != null) {
                    missingId = R.id.text_bill_amount
                    val billAmount = ViewFinder.find(R.id.text_bill_amount, root) as DJRoundTextView?
                    if (billAmount != null) {
                        missingId = R.id.top
                        if ((ViewFinder.find(R.id.top, root) as Flow?) != null) {
                            missingId = R.id.text_tip
                            val tip = ViewFinder.find(R.id.text_tip, root) as TextView?
                            if (tip != null) {
                                missingId = R.id.text_tip_amount
                                val tipAmount = ViewFinder.find(R.id.text_tip_amount, root) as TextView?
                                if (tipAmount != null) {
                                    missingId = R.id.text_total
                                    val total = ViewFinder.find(R.id.text_total, root) as TextView?
                                    if (total != null) {
                                        missingId = R.id.text_total_amount
                                        val totalAmount = ViewFinder.find(R.id.text_total_amount, root) as TextView?
                                        if (totalAmount != null) {
                                            missingId = 2131362685
                                            if ((ViewFinder.find(2131362685, root) as TextView?) != null) {
                                                return TipLayoutBinding(
                                                    root as ConstraintLayout,
                                                    amountTip,
                                                    billAmount,
                                                    tip,
                                                    tipAmount,
                                                    total,
                                                    totalAmount
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException(StringDecoder.decode("", "").plus(resourceName))
            }

            8 -> {
                val board = this.target as NumberKeyBoard
                val activity = board.context as Activity
                CalcInputDialog(activity, KeyboardListener(board, 10))
            }

            else -> {
                val root =
                    (this.target as CalcInputDialog).layoutInflater.inflate(
                        2131558485,
                        null, false
                    )
                var missingId = R.id.calculatorEditText
                val editText = ViewFinder.find(R.id.calculatorEditText, root) as CalProcessEditText?
                if (editText != null) {
                    missingId = R.id.cal_keyboard_constrain
                    val keyboardLayout = ViewFinder.find(R.id.cal_keyboard_constrain, root) as ConstraintLayout?
                    if (keyboardLayout != null) {
                        missingId = R.id.drawable_calc
                        val calcIcon = ViewFinder.find(R.id.drawable_calc, root) as ImageView?
                        if (calcIcon != null) {
                            missingId = R.id.drawable_calc_history
                            val historyIcon = ViewFinder.find(R.id.drawable_calc_history, root) as AppCompatImageView?
                            if (historyIcon != null) {
                                missingId = R.id.keyboard
                                val keyboard = ViewFinder.find(R.id.keyboard, root) as SimpleKeyboardView?
                                if (keyboard != null) {
                                    missingId = R.id.resultTextView
                                    val resultView = ViewFinder.find(R.id.resultTextView, root) as ResultTextView?
                                    if (resultView != null) {
                                        missingId = R.id.resultTextViewPound
                                        val poundView = ViewFinder.find(R.id.resultTextViewPound, root) as TextView?
                                        if (poundView != null) {
                                            return CalculatorLayoutBinding(
                                                root as FrameLayout,
                                                editText,
                                                keyboardLayout,
                                                calcIcon,
                                                historyIcon,
                                                keyboard,
                                                resultView,
                                                poundView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException(StringDecoder.decode("", "").plus(resourceName))
            }
        }
    }
}
