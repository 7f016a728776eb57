package viewtools

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** The root of the layout that an activity set as its content. */
object RootViews {
    @JvmStatic
    fun findRootView(activity: Activity): View =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
}
