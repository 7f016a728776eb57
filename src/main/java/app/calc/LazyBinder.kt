/*
 * Produces objects or runs actions for several screens on demand: a keyboard binding, view models,
 * a card adapter, an input adapter, and branches that show a dialog or pass a message on. Each
 * invoke runs its branch again, and only the ViewModelProvider branch hands back a shared
 * instance, so any other caching is up to the caller. Kind 1 inflates the simple keyboard layout,
 * attaches it, checks every required child id in a fixed order, and builds SimpleKeyboardBinding
 * from only the views it keeps. The fallback kind builds an InputAdapter whose lazyAction is
 * LazyAction kind 7.
 */
package app.calc

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.base.ui.InputAdapter
import app.cards.CardAdapter
import app.cards.CardListFragment
import app.charts.MessageDialog
import currency.CurrencyViewModel
import app.databinding.SimpleKeyboardBinding
import app.trig.DispatchingCallback
import com.obrelor.calculatorapp.R
import app.actions.ActivityActionHandler
import strings.StringDecoder
import remoteconfig.AppHelper
import views.ViewLookup
import com.obrelor.calculatorapp.ui.discount.DiscountActivity
import com.obrelor.calculatorapp.ui.home.history.HistoryActivity
import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.obrelor.calculatorapp.ui.unit.UnitConversionActivity
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import com.obrelor.calculatorapp.view.calc.SimpleKeyboardView
import com.zcy.pudding.b_2

// Lazily creates views, bindings and helpers; kind selects which one.
class LazyBinder(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Delegates entirely to CalculatorKeyboardView's own binding factory.
            0 -> return CalculatorKeyboardView.createBinding(target as CalculatorKeyboardView)
            1 -> {
                val keyboardView = target as SimpleKeyboardView
                // attachToRoot is false, so the inflated root gets layout params for keyboardView
                // without being added, and the explicit addView on the next line attaches it
                // exactly once.
                val rootView = LayoutInflater.from(keyboardView.context).inflate(2131558522, keyboardView, false)
                keyboardView.addView(rootView)
                // Every required child must be present; otherwise the id of the first missing one is reported.
                var missingId = 2131361967
                // The do-while(false) body runs once, and each break skips the return and falls
                // through to the throw with missingId already holding the id whose lookup failed;
                // for example, if the first two lookups succeed and the third returns null, the
                // third id is the one reported.
                do {
                    // Children that are only checked and not kept must still exist, so removing
                    // one from the layout makes this branch throw.
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131361970
                    // Only this label, the second label and the five Flow helpers below are passed
                    // into the binding.
                    val firstLabel = ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) ?: break
                    missingId = 2131361972
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131361978
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131361982
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131361983
                    if (ViewLookup.findChildViewById<ImageView>(missingId, rootView) == null) break
                    missingId = 2131361984
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131361985
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131361986
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131361987
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131361988
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131361989
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131361990
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131361991
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131361992
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131362009
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131362010
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131362012
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131362015
                    val secondLabel = ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) ?: break
                    missingId = 2131362027
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131362028
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131362029
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131362030
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131362031
                    if (ViewLookup.findChildViewById<AppCompatTextView>(missingId, rootView) == null) break
                    missingId = 2131362186
                    val flow1 = ViewLookup.findChildViewById<Flow>(missingId, rootView) ?: break
                    missingId = 2131362187
                    val flow2 = ViewLookup.findChildViewById<Flow>(missingId, rootView) ?: break
                    missingId = 2131362188
                    val flow3 = ViewLookup.findChildViewById<Flow>(missingId, rootView) ?: break
                    missingId = 2131362189
                    val flow4 = ViewLookup.findChildViewById<Flow>(missingId, rootView) ?: break
                    missingId = 2131362190
                    val flow5 = ViewLookup.findChildViewById<Flow>(missingId, rootView) ?: break
                    missingId = 2131362262
                    if (ViewLookup.findChildViewById<ImageView>(missingId, rootView) == null) break
                    missingId = 2131362278
                    if (ViewLookup.findChildViewById<ImageView>(missingId, rootView) == null) break
                    // The cast is unchecked, so a layout whose root is not a ConstraintLayout
                    // throws ClassCastException rather than the NullPointerException below.
                    val layout = rootView as ConstraintLayout
                    val binding = SimpleKeyboardBinding(layout, firstLabel, secondLabel, flow1, flow2, flow3, flow4, flow5)
                    StringDecoder.decode("", "")
                    return binding
                } while (false)
                // getResourceName turns the failing numeric id into its full resource name, which
                // is appended to the exception message so the missing view can be found in the
                // layout.
                val resourceName = rootView.resources.getResourceName(missingId)
                throw NullPointerException(StringDecoder.decode("", "") + resourceName)
            }
            2 -> {
                val activity = target as BaseActivity
                // Scoped to this activity's ViewModelStore, so each call for the same activity
                // returns the same CurrencyViewModel.
                return ViewModelProvider(activity).get(CurrencyViewModel::class.java)
            }
            3 -> {
                val activity = target as DiscountActivity
                // Same steps as kind 6 for TipActivity and LazyAction kinds 3 and 6: the string
                // resource is read from the activity, passed to AppHelper.formatAndLog with a
                // one-element array, the literal 1 and two empty strings, and the result is handed
                // on together with the activity.
                val message = activity.getString(2131886392)
                b_2.a.c(AppHelper.formatAndLog(arrayOf<Any?>(StringDecoder.decode("", "")), 1, message, "", ""), activity)
                return Unit
            }
            4 -> {
                val fragment = target as CardListFragment
                // The first lambda builds a new DispatchingCallback with kind 4 on every call and
                // forwards its argument to it; the second returns ten times the cardTitleHeight
                // dimension in pixels, so a 48px title gives 480f.
                return CardAdapter({ DispatchingCallback(fragment, 4).invoke(it) }) { 10 * fragment.resources.getDimension(R.dimen.cardTitleHeight) }
            }
            5 -> {
                val activity = target as HistoryActivity
                // Shows the dialog at once, and ActivityActionHandler kind 2 decides what the
                // dialog's action does.
                MessageDialog(activity, ActivityActionHandler(activity, 2)).show()
                return Unit
            }
            6 -> {
                val activity = target as TipActivity
                val message = activity.getString(2131886392)
                b_2.a.c(AppHelper.formatAndLog(arrayOf<Any?>(StringDecoder.decode("", "")), 1, message, "", ""), activity)
                return Unit
            }
            else -> {
                val activity = target as UnitConversionActivity
                // The !! throws NullPointerException when unitKey is null, so the activity must
                // set it before this kind runs.
                val category = activity.unitKey!!
                // Reads the activity's binding, so the activity's views must be set up before this
                // kind is invoked.
                val keyboard = activity.binding.numberKeyboard
                StringDecoder.decode("", "")
                val adapter = InputAdapter(activity, category, keyboard)
                // Wires the adapter to LazyAction kind 7, which calls saveUnits on the same
                // activity when the adapter invokes it.
                adapter.lazyAction = LazyAction(activity, 7)
                return adapter
            }
        }
    }
}
