/*
 * Builds a ListLayoutBinding by looking up five child views by resource id, in a fixed order,
 * under the root view from AdHelper.getRootView. The id is stored before each lookup, so a null
 * result leaves that id set, and the chain falls through to a NullPointerException naming its
 * resource. The ConstraintLayout and the TextView are checked for presence only, and the binding
 * receives the LinearLayout root, two ImageViews and the RecyclerView.
 */
package com.obrelor.calculatorapp.ui.date

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListLayoutBinding
import helpers.AdHelper
import kotlin.jvm.internal.Lambda
import strings.StringDecoder
import views.ViewFinder

class DateHistoryBindingInflater(param: Int) : Lambda<ListLayoutBinding>(param),
    Function1<ComponentActivity, ListLayoutBinding> {

    override fun invoke(activity: ComponentActivity): ListLayoutBinding {
        val view = AdHelper.getRootView(activity)

        // Id of the view currently looked up, reported if it is missing
        var id = 2131361977
        val backButton = ViewFinder.findChildView(2131361977, view) as ImageView?
        if (backButton != null) {
            id = 2131362261
            val actionButton = ViewFinder.findChildView(2131362261, view) as ImageView?
            if (actionButton != null) {
                id = 2131362508
                val recyclerView = ViewFinder.findChildView(2131362508, view) as RecyclerView?
                if (recyclerView != null) {
                    id = 2131362657
                    if ((ViewFinder.findChildView(2131362657, view) as ConstraintLayout?) != null) {
                        id = 2131362772
                        if ((ViewFinder.findChildView(2131362772, view) as TextView?) != null) {
                            // The root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return ListLayoutBinding(
                                view as LinearLayout,
                                backButton,
                                actionButton,
                                recyclerView
                            )
                        }
                    }
                }
            }
        }

        val missingId = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "").plus(missingId))
    }
}
