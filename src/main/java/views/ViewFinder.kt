package views

import android.view.View
import android.view.ViewGroup

/** Finds a view by id below a binding's root, as generated view bindings do. */
object ViewFinder {
    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }
}
