/*
 * Builds views, bindings and values for several screens on demand: pixel dimensions, view bindings
 * inflated and checked by hand, a binding over an already-set content view, a popup, an inflated
 * list row, and a formatted message. The two inflation branches share one pattern: inflate, look
 * up each required child id in order, and throw a NullPointerException naming the resource of the
 * first missing id. Kind 4 links to LazyAction by making the popup run LazyAction kind 2, which
 * shows a message dialog.
 */
package app.calc

import com.obrelor.calculatorapp.R

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.cards.CardListFragment
import app.charts.DimmingPopupWindow
import databinding.CurrencyPickerBinding
import databinding.ActivityCurrencyConversionBinding as DefaultViewBinder
import app.databinding.RootOnlyBinding
import app.dialog.CurrencyDialog
import app.log.Logger2
import strings.StringDecoder
import views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.obrelor.calculatorapp.ui.currency.CurrencyConversionActivity
import com.obrelor.calculatorapp.ui.currency.CurrencyPickerActivity
import com.obrelor.calculatorapp.ui.currency.CurrencySearchBar
import com.obrelor.calculatorapp.ui.date.DateHistoryActivity
import com.obrelor.calculatorapp.ui.discount.DiscountActivity
import com.obrelor.calculatorapp.ui.unit.UnitConversionActivity
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import com.obrelor.calculatorapp.view.roundview.DJRoundTextView
import com.zcy.pudding.b_2

// Lazily creates views, bindings and values; kind selects which one.
class LazyFactory(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Same pattern as LazyAction kind 0 with a different dimension: whole pixels returned
            // as a Float.
            0 -> return (target as CalculatorKeyboardView).resources.getDimensionPixelSize(2131166297).toFloat()
            1 -> {
                // Inflated with a null parent, so the layout params declared on the XML root are
                // not applied.
                val rootView = (target as CurrencyDialog).layoutInflater.inflate(2131558478, null, false)
                // Every required child must be present; otherwise the id of the first missing one is reported.
                var missingId = 2131361911
                do {
                    if (ViewLookup.findChildViewById<LottieAnimationView>(missingId, rootView) == null) break
                    missingId = 2131362732
                    if (ViewLookup.findChildViewById<TextView>(missingId, rootView) == null) break
                    val layout = rootView as ConstraintLayout
                    // Both looked-up children are only checked for presence, and the binding keeps
                    // just the root layout.
                    return RootOnlyBinding(layout)
                } while (false)
                val resourceName = rootView.resources.getResourceName(missingId)
                throw NullPointerException(StringDecoder.decode("", "") + resourceName)
            }
            2 -> {
                val rootView = (target as CurrencyPickerActivity).layoutInflater.inflate(2131558474, null, false)
                // Every required child must be present; otherwise the id of the first missing one is reported.
                var missingId = 2131362017
                do {
                    // The search button, the dim view and the Flow found here are checked but not
                    // passed into the binding.
                    val searchButton = ViewLookup.findChildViewById<DJRoundTextView>(missingId, rootView) ?: break
                    missingId = 2131362066
                    val contentLayout = ViewLookup.findChildViewById<ConstraintLayout>(missingId, rootView) ?: break
                    missingId = 2131362132
                    val dimView = ViewLookup.findChildViewById<View>(missingId, rootView) ?: break
                    missingId = 2131362194
                    val flow = ViewLookup.findChildViewById<Flow>(missingId, rootView) ?: break
                    missingId = 2131362261
                    val closeIcon = ViewLookup.findChildViewById<ImageView>(missingId, rootView) ?: break
                    missingId = 2131362266
                    val closeButton = ViewLookup.findChildViewById<ImageView>(missingId, rootView) ?: break
                    missingId = 2131362508
                    val recyclerView = ViewLookup.findChildViewById<RecyclerView>(missingId, rootView) ?: break
                    missingId = 2131362522
                    val searchBar = ViewLookup.findChildViewById<CurrencySearchBar>(missingId, rootView) ?: break
                    missingId = 2131362744
                    val emptyView = ViewLookup.findChildViewById<TextView>(missingId, rootView) ?: break
                    missingId = 2131362772
                    // The last required child is checked but not kept.
                    if (ViewLookup.findChildViewById<TextView>(missingId, rootView) == null) break
                    // The cast is unchecked, so the layout's root must be a FrameLayout.
                    val rootLayout = rootView as FrameLayout
                    return CurrencyPickerBinding(rootLayout, contentLayout, closeIcon, closeButton, searchBar, recyclerView, emptyView)
                } while (false)
                val resourceName = rootView.resources.getResourceName(missingId)
                throw NullPointerException(StringDecoder.decode("", "") + resourceName)
            }
            3 -> {
                // android.R.id.content is the frame holding the activity's content view, and its
                // first child is the layout root that gets bound.
                val content = (target as CurrencyConversionActivity).findViewById<View>(android.R.id.content)
                val group = content as? ViewGroup
                val child = group?.getChildAt(0)
                // The !! throws NullPointerException when content is not a ViewGroup or has no
                // child, so the content view must be set before this kind runs.
                return DefaultViewBinder.bind(child!!)
            }
            4 -> {
                val activity = target as DateHistoryActivity
                // The popup callback creates a new LazyAction kind 2 each time it fires, so every
                // firing shows a new MessageDialog.
                return DimmingPopupWindow(activity) { LazyAction(activity, 2).invoke() }
            }
            5 -> {
                val args = arrayOf<Any>(StringDecoder.decode("", ""))
                val activity = target as DiscountActivity
                // The decoded string fills the format argument of the string resource, and the
                // formatted text is handed on with the activity.
                b_2.a.c(activity.getString(2131886830, *args), activity)
                return Unit
            }
            6 -> {
                val fragment = target as CardListFragment
                // Converts the pixel width to dp: 1080px at density 3.0 gives 360dp, which is not
                // below 340, so the second dimension is returned.
                val width = fragment.resources.displayMetrics.widthPixels / fragment.resources.displayMetrics.density
                Logger2.setTag(StringDecoder.decode("", ""))
                Logger2.debug(StringDecoder.decode("", "") + width)
                // Screens narrower than 340dp use the compact dimension.
                return if (width < 340.0f) fragment.resources.getDimensionPixelSize(2131165910) else fragment.resources.getDimensionPixelSize(2131165716)
            }
            else -> {
                val activity = target as UnitConversionActivity
                // Passing the RecyclerView as parent with attachToRoot false generates the row's
                // layout params for that parent without adding the row to it.
                return activity.layoutInflater.inflate(2131558514, activity.binding.recyclerView, false)
            }
        }
    }
}
