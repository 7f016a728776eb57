/*
 * One click listener whose flag picks the action and fixes how the two untyped arguments are cast.
 * Flag 0 submits trimmed feedback text and closes its InputDialog. Flag 1 forwards a slot click,
 * flag 2 passes an ad item on, and any other flag runs a lambda and then closes a popup.
 */
package app.dialog

import ads.AdItem
import ads.SlotViews
import android.app.Activity
import android.view.View
import android.widget.EditText
import app.charts.DimmingPopupWindow
import com.obrelor.calculatorapp.R
import com.my.target.G0_2
import app.stats.DelegatingCallbacks
import app.support.FeedbackSender

class ClickAction(private val flag: Int, private val objA: Any?, private val objB: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        // A flag paired with the wrong argument types fails with a ClassCastException at click
        // time, because nothing checks the casts beforehand.
        when (flag) {
            0 -> {
                val editText = objA as EditText
                val input = editText.text.trim().toString()
                if (input.isNotEmpty()) {
                    val dialog = objB as InputDialog
                    dialog.callback?.apply {
                        if (input.isNotEmpty()) {
                            val context = activity as Activity
                            FeedbackSender.submitFeedback(context, input)
                            context.getString(R.string.thank_you_for_submitting_feedback, "")
                        }
                    }
                    dialog.dismiss()
                }
            }
            1 -> {
                // A click on the second slot view reports 2; a click on any other view reports 1.
                val type = if (view == (objA as SlotViews).secondSlot) 2 else 1
                (objB as DelegatingCallbacks).onItemClick(type, view)
            }
            2 -> {
                (objA as G0_2).a.g(objB as AdItem, view.context)
            }
            else -> {
                (objA as () -> Any?).invoke()
                (objB as DimmingPopupWindow).dismiss()
            }
        }
    }
}
