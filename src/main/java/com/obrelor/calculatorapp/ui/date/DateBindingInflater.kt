/*
 * Builds an ActivityDateBinding by looking up a fixed sequence of child views by resource id under
 * the root view that AdHelper.getRootView returns for the activity. Each lookup runs only after
 * the previous one found a view, and the id about to be looked up is stored first. When any lookup
 * yields null, the nested chain falls through with that id still stored, and the failure path
 * throws a NullPointerException that names its resource. Some views are only checked for presence
 * and are not passed to the binding.
 */
package com.obrelor.calculatorapp.ui.date

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obrelor.calculatorapp.view.InputView
import com.obrelor.calculatorapp.view.NumberKeyBoard
import com.obrelor.calculatorapp.view.date.DashGrayLine
import com.obrelor.calculatorapp.view.date.DateEditTypeView
import com.obrelor.calculatorapp.view.date.DateRoundView
import com.obrelor.calculatorapp.view.date.DateSimpleChooseLayout
import com.obrelor.calculatorapp.view.roundview.DJRoundConstraintLayout
import app.databinding.ActivityDateBinding
import helpers.AdHelper
import kotlin.jvm.internal.Lambda
import strings.StringDecoder
import views.ViewFinder

/**
 * Binds DateActivity layout views
 */
class DateBindingInflater(param: Int) : Lambda<ActivityDateBinding>(param),
    Function1<ComponentActivity, ActivityDateBinding> {

    /**
     * Returns only when all 25 lookups succeed; every other path ends in the throw at the bottom.
     * The class also implements Function1 from ComponentActivity to ActivityDateBinding, so an
     * instance can be passed wherever such a function is expected.
     */
    override fun invoke(activity: ComponentActivity): ActivityDateBinding {
        // Every lookup searches below this one view, and it must be a LinearLayout because it is
        // cast to one when the binding is built; any other root type throws ClassCastException at
        // that cast instead of the NullPointerException below.
        val view = AdHelper.getRootView(activity)

        // Id of the view currently looked up, reported if it is missing
        var id = 2131362017
        // The casts use nullable types, so an absent view gives null and ends the chain, while a
        // view present under this id but of another class throws ClassCastException at the cast
        // itself.
        val weightNumber = ViewFinder.findChildView(2131362017, view) as TextView?
        if (weightNumber != null) {
            id = 2131362093
            // Presence-only check: the DashGrayLine is verified but not kept or passed to the
            // binding, so removing it from the layout still makes binding fail even though no
            // binding field refers to it.
            if ((ViewFinder.findChildView(2131362093, view) as DashGrayLine?) != null) {
                id = 2131362095
                // The two DateSimpleChooseLayout lookups fill the third and fourth binding
                // arguments in this order; swapping the lookups would swap the fields they fill.
                val roundLayout1 = ViewFinder.findChildView(2131362095, view) as DateSimpleChooseLayout?
                if (roundLayout1 != null) {
                    id = 2131362097
                    val roundLayout2 = ViewFinder.findChildView(2131362097, view) as DateSimpleChooseLayout?
                    if (roundLayout2 != null) {
                        id = 2131362099
                        val receiptProductRoundLayout = ViewFinder.findChildView(2131362099, view) as DJRoundConstraintLayout?
                        if (receiptProductRoundLayout != null) {
                            id = 2131362145
                            // The same pairing rule holds for the two DateRoundView lookups, which
                            // fill the sixth and seventh binding arguments.
                            val spinnerLayout1 = ViewFinder.findChildView(2131362145, view) as DateRoundView?
                            if (spinnerLayout1 != null) {
                                id = 2131362146
                                val spinnerLayout2 = ViewFinder.findChildView(2131362146, view) as DateRoundView?
                                if (spinnerLayout2 != null) {
                                    id = 2131362241
                                    // Lookup order also decides which error is reported. For
                                    // example, if the views under 2131362241 and 2131362509 are
                                    // both absent, id is still 2131362241 when the chain stops, so
                                    // only that resource name appears in the message.
                                    val inputView = ViewFinder.findChildView(2131362241, view) as InputView?
                                    if (inputView != null) {
                                        id = 2131362261
                                        // Named rootLayout, but the cast is to ImageView, and it
                                        // is not the root; the root is the view from getRootView.
                                        val rootLayout = ViewFinder.findChildView(2131362261, view) as ImageView?
                                        if (rootLayout != null) {
                                            id = 2131362268
                                            val imageView = ViewFinder.findChildView(2131362268, view) as ImageView?
                                            if (imageView != null) {
                                                id = 2131362286
                                                // flIcon is cast to NumberKeyBoard, so go by the
                                                // cast rather than the name when changing how it is
                                                // used.
                                                val flIcon = ViewFinder.findChildView(2131362286, view) as NumberKeyBoard?
                                                if (flIcon != null) {
                                                    id = 2131362420
                                                    val flInsert = ViewFinder.findChildView(2131362420, view) as ConstraintLayout?
                                                    if (flInsert != null) {
                                                        id = 2131362482
                                                        // The three DateEditTypeView lookups fill imgDecor,
                                                        // imgButton and imgIcon in this order and must stay
                                                        // aligned with the thirteenth to fifteenth binding
                                                        // arguments.
                                                        val imgDecor = ViewFinder.findChildView(2131362482, view) as DateEditTypeView?
                                                        if (imgDecor != null) {
                                                            id = 2131362483
                                                            val imgButton = ViewFinder.findChildView(2131362483, view) as DateEditTypeView?
                                                            if (imgButton != null) {
                                                                id = 2131362484
                                                                val imgIcon = ViewFinder.findChildView(2131362484, view) as DateEditTypeView?
                                                                if (imgIcon != null) {
                                                                    id = 2131362509
                                                                    val swipeLayout = ViewFinder.findChildView(2131362509, view) as RecyclerView?
                                                                    if (swipeLayout != null) {
                                                                        id = 2131362573
                                                                        // This Space, the following ConstraintLayout and the
                                                                        // five TextViews between btnReceiptSheet and
                                                                        // layoutVat are presence-only checks; together with
                                                                        // the DashGrayLine they make eight of the 25
                                                                        // lookups.
                                                                        if ((ViewFinder.findChildView(2131362573, view) as Space?) != null) {
                                                                            id = 2131362657
                                                                            if ((ViewFinder.findChildView(2131362657, view) as ConstraintLayout?) != null) {
                                                                                id = 2131362704
                                                                                val btnReceiptSheet = ViewFinder.findChildView(2131362704, view) as TextView?
                                                                                if (btnReceiptSheet != null) {
                                                                                    id = 2131362705
                                                                                    if ((ViewFinder.findChildView(2131362705, view) as TextView?) != null) {
                                                                                        id = 2131362706
                                                                                        if ((ViewFinder.findChildView(2131362706, view) as TextView?) != null) {
                                                                                            id = 2131362715
                                                                                            if ((ViewFinder.findChildView(2131362715, view) as TextView?) != null) {
                                                                                                id = 2131362746
                                                                                                if ((ViewFinder.findChildView(2131362746, view) as TextView?) != null) {
                                                                                                    id = 2131362762
                                                                                                    if ((ViewFinder.findChildView(2131362762, view) as TextView?) != null) {
                                                                                                        id = 2131362772
                                                                                                        val layoutVat = ViewFinder.findChildView(2131362772, view) as TextView?
                                                                                                        if (layoutVat != null) {
                                                                                                            // Reached only when every lookup returned non-null,
                                                                                                            // so all 17 child references are non-null here.
                                                                                                            // Argument order follows lookup order with the
                                                                                                            // presence-only views skipped, and the cast root
                                                                                                            // comes first.
                                                                                                            return ActivityDateBinding(
                                                                                                                view as LinearLayout,
                                                                                                                weightNumber,
                                                                                                                roundLayout1,
                                                                                                                roundLayout2,
                                                                                                                receiptProductRoundLayout,
                                                                                                                spinnerLayout1,
                                                                                                                spinnerLayout2,
                                                                                                                inputView,
                                                                                                                rootLayout,
                                                                                                                imageView,
                                                                                                                flIcon,
                                                                                                                flInsert,
                                                                                                                imgDecor,
                                                                                                                imgButton,
                                                                                                                imgIcon,
                                                                                                                swipeLayout,
                                                                                                                btnReceiptSheet,
                                                                                                                layoutVat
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
            }
        }

        // id holds the first id whose lookup returned null; getResourceName itself throws
        // Resources.NotFoundException if that id is not a valid resource.
        val missingId = view.resources.getResourceName(id)
        // The message is whatever StringDecoder.decode returns, with the resource name appended;
        // the exception type is NullPointerException even though nothing was dereferenced.
        throw NullPointerException(StringDecoder.decode("", "").plus(missingId))
    }
}
