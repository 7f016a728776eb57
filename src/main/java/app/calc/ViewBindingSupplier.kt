/*
 * Supplies, per call, one of eight results for a target that is a view, activity or dialog (all
 * implement KeyEvent.Callback), picked by caseIndex. The results are operator buttons, a dimension
 * as a Float, a swipe adapter, an item provider, a string passed to toaster.c, or a view binding.
 * Each case casts target to the type it expects, so index and target must be paired when the
 * supplier is built; a mismatch throws ClassCastException on invoke. The binding cases inflate a
 * layout and look up every required child in a fixed order. They either return the binding or
 * throw NullPointerException naming the first missing id. Nothing is kept between calls.
 */
package app.calc

import com.obrelor.calculatorapp.R

import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.charts.MessageDialog
import app.loan.action.HistoryItemClickHandler
import app.calc.adapter.RecordItemProvider
import app.base.ui.ToggleGridDialog
import app.databinding.LoanLayoutBinding
import app.databinding.UnitConversionBinding
import app.history.SwipeHistoryAdapter
import app.loan.action.LoanHistoryResultHandler
import entity.DateHistoryEntity
import prefs.AppPrefs
import com.obrelor.calculatorapp.ui.date.DateHistoryActivity
import com.obrelor.calculatorapp.ui.discount.DiscountActivity
import com.obrelor.calculatorapp.ui.loan.LoanHistoryActivity
import com.obrelor.calculatorapp.ui.unit.UnitConversionActivity
import com.obrelor.calculatorapp.view.NumberKeyBoard
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import com.obrelor.calculatorapp.view.calc.ResultTextView
import com.obrelor.calculatorapp.view.roundview.DJRoundTextView
import com.zcy.pudding.b_2
import remoteconfig.AppHelper
import strings.StringDecoder
import views.ViewFinder

/**
 * Target is typed only as KeyEvent.Callback; its concrete type is checked by the cast in whichever
 * case caseIndex selects.
 */
class ViewBindingSupplier(
    @JvmField val target: KeyEvent.Callback,
    @JvmField val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Indexes 0 to 6 select their own case. All other values, negatives included, fall to the
        // final branch, which requires a NumberKeyBoard.
        return when (this.caseIndex) {
            // Returns whatever the keyboard's static helper yields for this view; this class
            // stores none of it.
            0 -> CalculatorKeyboardView.getOperatorButtons(this.target as CalculatorKeyboardView)
            // getDimensionPixelSize rounds the dimension to whole pixels before the Float
            // conversion, so a 16.4px dimension yields 16.0, and a nonzero size gives at least 1.
            1 -> (this.target as ResultTextView).resources.getDimensionPixelSize(2131166234).toFloat()
            // The formatter is cast unchecked: only the MutableList part is verified here. A list
            // holding other element types fails later, when the adapter reads an element.
            2 -> SwipeHistoryAdapter(2131558497,
                @Suppress("UNCHECKED_CAST") ((this.target as DateHistoryActivity).formatter as MutableList<DateHistoryEntity>)
            )

            3 -> {
                val toaster = b_2.a
                val activity = this.target as DiscountActivity
                // The resource text is read first and given to AppHelper.formatAndLog along with a
                // one-element argument array and 1. That call's result goes to toaster.c with the
                // activity.
                val text = activity.getString(2131886392)
                toaster.c(
                    AppHelper.formatAndLog(
                        arrayOf<Any?>(StringDecoder.decode("", "")),
                        1,
                        text,
                        "",
                        ""
                    ), activity
                )
                // The case returns Unit, so no value reaches the caller.
                Unit
            }

            4 -> {
                val activity = this.target as LoanHistoryActivity
                // The click listener is set inside also, so the provider is wired before it is
                // returned.
                RecordItemProvider(LoanHistoryResultHandler(activity)).also {
                    // Each click builds and shows a new MessageDialog. The listener ignores its
                    // first parameter and passes the clicked item plus this same provider to
                    // HistoryItemClickHandler.
                    it.itemListener = { _, item -> MessageDialog(activity, HistoryItemClickHandler(activity, item, it)).show() }
                }
            }

            5 -> {
                // Inflated without a parent, so the root's layout_ attributes are not applied and
                // the view is handed back detached.
                val root = (this.target as ToggleGridDialog).layoutInflater.inflate(
                    2131558473,
                    null, false
                )
                // missingId follows each lookup. Seven ids are required, and the first one that
                // comes back null is the one reported.
                var missingId = 2131361958
                // The first three lookups check presence only. Their views are not part of the
                // binding, yet a missing one still makes this case throw.
                if ((ViewFinder.find(2131361958, root) as DJRoundTextView?) != null) {
                    missingId = 2131361959
                    if ((ViewFinder.find(2131361959, root) as DJRoundTextView?) != null) {
                        missingId = 2131361960
                        if ((ViewFinder.find(2131361960, root) as DJRoundTextView?) != null) {
                            missingId = 2131362017
                            // From this fourth lookup on, every view found is kept for the
                            // binding.
                            val roundButton = ViewFinder.find(2131362017, root) as DJRoundTextView?
                            if (roundButton != null) {
                                missingId = 2131362185
                                val flow = ViewFinder.find(2131362185, root) as Flow?
                                if (flow != null) {
                                    missingId = R.id.mtbRoot
                                    val imageView = ViewFinder.find(R.id.mtbRoot, root) as ImageView?
                                    if (imageView != null) {
                                        missingId = R.id.tvSubtitle
                                        val textView = ViewFinder.find(R.id.tvSubtitle, root) as TextView?
                                        if (textView != null) {
                                            // The root must be a ConstraintLayout. Arguments run
                                            // image, round button, text, then flow, while the
                                            // lookups found the flow before the image.
                                            return LoanLayoutBinding(
                                                root as ConstraintLayout,
                                                imageView,
                                                roundButton,
                                                textView,
                                                flow
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed. For example, if the flow is absent, missingId
                // still holds its id and that resource name ends the message.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException(StringDecoder.decode("", "").plus(resourceName))
            }

            6 -> {
                val store = AppPrefs
                StringDecoder.decode("", "")
                // Only the key is read; nothing further is done with it.
                val unitKey = (this.target as UnitConversionActivity).unitKey
                store.javaClass
                Unit
            }

            else -> {
                // The target must be a NumberKeyBoard here.
                val board = this.target as NumberKeyBoard
                // Passing the board as parent gives the root layout params for the board's type;
                // false leaves the attaching to the next line.
                val root = LayoutInflater.from(board.context).inflate(2131558523, board, false)
                // The view is attached before any lookup, so it stays in the board even when a
                // missing id makes this case throw. Each invoke adds a further copy.
                board.addView(root)
                // missingId trails 23 lookups in a fixed order: 18 key text views, then a flow, an
                // image, an image, a text and an image. The first null ends the chain and is the
                // one reported.
                var missingId = 2131361961
                // Keys are fetched as TextView. A view of another type under this id fails the
                // cast with ClassCastException, not the NullPointerException below.
                val key1 = ViewFinder.find(2131361961, root) as TextView?
                if (key1 != null) {
                    missingId = 2131361963
                    val key2 = ViewFinder.find(2131361963, root) as TextView?
                    if (key2 != null) {
                        missingId = 2131361964
                        val key3 = ViewFinder.find(2131361964, root) as TextView?
                        if (key3 != null) {
                            missingId = 2131361973
                            val key4 = ViewFinder.find(2131361973, root) as TextView?
                            if (key4 != null) {
                                missingId = 2131361979
                                val key5 = ViewFinder.find(2131361979, root) as TextView?
                                if (key5 != null) {
                                    missingId = 2131361993
                                    val key6 = ViewFinder.find(2131361993, root) as TextView?
                                    if (key6 != null) {
                                        missingId = 2131361994
                                        val key7 = ViewFinder.find(2131361994, root) as TextView?
                                        if (key7 != null) {
                                            missingId = 2131361995
                                            val key8 = ViewFinder.find(2131361995, root) as TextView?
                                            if (key8 != null) {
                                                missingId = 2131361996
                                                // For example, if this ninth key is missing, the
                                                // eight keys above were found and missingId holds
                                                // this id when the chain stops.
                                                val key9 = ViewFinder.find(2131361996, root) as TextView?
                                                if (key9 != null) {
                                                    missingId = 2131361997
                                                    val key10 = ViewFinder.find(2131361997, root) as TextView?
                                                    if (key10 != null) {
                                                        missingId = 2131361998
                                                        val key11 = ViewFinder.find(2131361998, root) as TextView?
                                                        if (key11 != null) {
                                                            missingId = 2131361999
                                                            val key12 = ViewFinder.find(2131361999, root) as TextView?
                                                            if (key12 != null) {
                                                                missingId = 2131362000
                                                                val key13 = ViewFinder.find(2131362000, root) as TextView?
                                                                if (key13 != null) {
                                                                    missingId = 2131362001
                                                                    val key14 = ViewFinder.find(2131362001, root) as TextView?
                                                                    if (key14 != null) {
                                                                        missingId = 2131362002
                                                                        val key15 = ViewFinder.find(2131362002, root) as TextView?
                                                                        if (key15 != null) {
                                                                            missingId = 2131362003
                                                                            val key16 = ViewFinder.find(2131362003, root) as TextView?
                                                                            if (key16 != null) {
                                                                                missingId = 2131362004
                                                                                val key17 = ViewFinder.find(2131362004, root) as TextView?
                                                                                if (key17 != null) {
                                                                                    missingId = 2131362005
                                                                                    val key18 = ViewFinder.find(2131362005, root) as TextView?
                                                                                    if (key18 != null) {
                                                                                        // After the 18 keys, the flow must be present but is
                                                                                        // not kept in the binding.
                                                                                        missingId = 2131362193
                                                                                        if ((ViewFinder.find(2131362193, root) as Flow?) != null) {
                                                                                            missingId = 2131362259
                                                                                            // iconView1 is the only image among the last four
                                                                                            // lookups that the binding keeps.
                                                                                            val iconView1 = ViewFinder.find(2131362259, root) as ImageView?
                                                                                            if (iconView1 != null) {
                                                                                                missingId = 2131362262
                                                                                                // Presence-only check: this image must exist but is
                                                                                                // dropped.
                                                                                                if ((ViewFinder.find(2131362262, root) as ImageView?) != null) {
                                                                                                    missingId = 2131362276
                                                                                                    // Despite its name, iconView2 is fetched as a
                                                                                                    // TextView and passed to the binding as one.
                                                                                                    val iconView2 = ViewFinder.find(2131362276, root) as TextView?
                                                                                                    if (iconView2 != null) {
                                                                                                        missingId = 2131362277
                                                                                                        // The last check, again for presence only; passing
                                                                                                        // it is what lets the binding be built.
                                                                                                        if ((ViewFinder.find(2131362277, root) as ImageView?) != null) {
                                                                                                            // The root must be a ConstraintLayout. The binding
                                                                                                            // receives the 18 keys in lookup order, then
                                                                                                            // iconView1 and iconView2: 20 views plus the root.
                                                                                                            return UnitConversionBinding(
                                                                                                                root as ConstraintLayout,
                                                                                                                key1,
                                                                                                                key2,
                                                                                                                key3,
                                                                                                                key4,
                                                                                                                key5,
                                                                                                                key6,
                                                                                                                key7,
                                                                                                                key8,
                                                                                                                key9,
                                                                                                                key10,
                                                                                                                key11,
                                                                                                                key12,
                                                                                                                key13,
                                                                                                                key14,
                                                                                                                key15,
                                                                                                                key16,
                                                                                                                key17,
                                                                                                                key18,
                                                                                                                iconView1,
                                                                                                                iconView2
                                                                                                            )
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the stored id into its resource name for the message.
                val resourceName = root.resources.getResourceName(missingId)
                // Callers get an exception, never a null or partly filled UnitConversionBinding.
                throw NullPointerException(StringDecoder.decode("", "").plus(resourceName))
            }
        }
    }
}
