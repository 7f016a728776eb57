package viewutil

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** Finds a screen's root view (the first child of its content frame) and views inside it. */
object RootViewFinder {
    @JvmStatic
    fun find(activity: Activity): View =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @JvmStatic
    fun findRootView(activity: Activity): View = find(activity)

    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = view.findViewById(id)

    @JvmStatic
    fun findChild(id: Int, view: View): View? = findChildViewById(id, view)
}
