/*
 * Builds one of several objects on demand, chosen by the integer kind, from an untyped owner: view
 * bindings assembled from looked-up child views, a month picker dialog, or side effects that pass
 * a message on and return Unit. Each branch casts owner to the one type it expects, so a
 * mismatched owner throws ClassCastException. Binding branches look up each required child in turn
 * and return only when all are found; otherwise they throw a NullPointerException naming the first
 * missing view's resource.
 */
package app.calc

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cards.CalculatorFragment
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.currency.CurrencySearchBar
import com.obrelor.calculatorapp.ui.discount.DiscountActivity
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import com.obrelor.calculatorapp.view.roundview.DJRoundConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.zcy.pudding.b_2
import databinding.ActivityMainBinding
import app.databinding.SearchBarBinding
import app.databinding.ConstraintListBinding
import app.calc.dialog.MonthPickerDialog
import app.base.ui.EnumPickerDialog
import app.loan.action.LoanFieldHandler
import strings.StringDecoder
import views.ViewFinder

class BindingFactory(val owner: Any?, val kind: Int) : () -> Any? {
    /**
     * As a () -> Any?, an instance can be stored and invoked later like a lambda; callers must
     * cast the result to whatever their kind produces.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return CalculatorKeyboardView.createBinding(owner as CalculatorKeyboardView)
            1 -> {
                val content = (owner as MainActivity).findViewById<View>(android.R.id.content)
                // The content frame must be a ViewGroup whose first child is the inflated layout
                // root; if it is not a ViewGroup or has no children, the !! throws before any
                // lookup.
                val c = (content as? ViewGroup)?.getChildAt(0)!!
                // id always holds the view currently being looked up, so the throw below names the
                // first missing one: with the pager found but the tab layout absent, id is
                // R.id.tabLayout when the exception is built.
                var id = R.id.viewPager2
                val dd = ViewFinder.findChildView(R.id.viewPager2, c) as ViewPager2?
                if (dd != null) {
                    id = R.id.tabLayout
                    val et = ViewFinder.findChildView(R.id.tabLayout, c) as TabLayout?
                    if (et != null) {
                        return ActivityMainBinding(c as LinearLayout, dd, et)
                    }
                }
                val resourceName = c.resources.getResourceName(id)
                throw NullPointerException(StringDecoder.decode("", "") + resourceName)
            }

            2 -> {
                // Lookups run against rootView, the top of the search bar's view hierarchy, not
                // against the search bar itself.
                val c = (owner as CurrencySearchBar).rootView
                var id = R.id.editText
                val ed = ViewFinder.findChildView(R.id.editText, c) as EditText?
                if (ed != null) {
                    id = R.id.clearButton
                    val icDel = ViewFinder.findChildView(R.id.clearButton, c) as ImageView?
                    if (icDel != null) {
                        id = R.id.indicator
                        val indicator = ViewFinder.findChildView(R.id.indicator, c) as ImageView?
                        if (indicator != null) {
                            id = R.id.cancelButton
                            val tvClose = ViewFinder.findChildView(R.id.cancelButton, c) as TextView?
                            if (tvClose != null) {
                                // Arguments go in the order root, indicator, edit text, clear
                                // button, cancel button, which differs from the lookup order
                                // above.
                                return SearchBarBinding(
                                    c,
                                    indicator,
                                    ed,
                                    icDel,
                                    tvClose
                                )
                            }
                        }
                    }
                }
                val resourceName = c.resources.getResourceName(id)
                throw NullPointerException(StringDecoder.decode("", "") + resourceName)
            }

            3 -> {
                val activity = owner as DiscountActivity
                // Formats not_support_screen_shot with the decoded argument and hands it, with the
                // activity, to b_2.a.c; Unit is returned because nothing is built.
                b_2.a.c(
                    activity.getString(R.string.not_support_screen_shot, StringDecoder.decode("", "")),
                    activity
                )
                return Unit
            }

            4 -> {
                owner as CalculatorFragment
                StringDecoder.decode("", "")
                return Unit
            }

            5 -> {
                val activity = owner as LoanActivity
                val c_ = LoanFieldHandler(activity, 0)
                // Pairs a new dialog with a LoanFieldHandler of ordinal 0 bound to the same
                // activity, and returns the dialog without showing it.
                return MonthPickerDialog(activity, c_)
            }

            6 -> {
                val activity = owner as TipActivity
                val s = activity.getString(R.string.tip_not_support_screen_shot)
                // Unlike kind 3, the raw string is filled in by String.format, so the decoded
                // argument appears only where the text holds a format specifier.
                b_2.a.c(String.format(s, StringDecoder.decode("", "")), activity)
                return Unit
            }

            else -> {
                val c = (owner as EnumPickerDialog)
                val layoutInflater = c.layoutInflater
                // Inflated with no parent and attachToRoot false, so the returned view is the
                // detached top of the layout and serves as the binding root.
                val c1 = layoutInflater.inflate(
                    R.layout.constraint_list, null, false
                )
                var id = R.id.imageView
                val imageView = ViewFinder.findChildView(R.id.imageView, c1) as ImageView?
                if (imageView != null) {
                    id = R.id.recyclerView
                    val rv = ViewFinder.findChildView(R.id.recyclerView, c1) as RecyclerView?
                    if (rv != null) {
                        id = R.id.tvTitle
                        // The title view is only checked for presence and is not passed to the
                        // binding, yet its absence still makes this branch throw.
                        if (ViewFinder.findChildView(R.id.tvTitle, c1) as TextView? != null) {
                            return ConstraintListBinding(
                                c1 as ConstraintLayout, imageView, rv
                            )
                        }
                    }
                }
                val resourceName = c1.resources.getResourceName(id)
                throw NullPointerException(StringDecoder.decode("", "") + resourceName)
            }
        }
    }
}
