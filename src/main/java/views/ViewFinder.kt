package views

import android.view.View
import android.view.ViewGroup

/** Looks up a binding's views: the view with the id at or below the root, or null. */
object ViewFinder {
    /** A null sample is refused with NullArgumentException. */
    @JvmStatic
    fun validate(values: DoubleArray?) {
        if (values == null) {
            throw app.error.NullArgumentException()
        }
    }

    @JvmStatic
    fun <T : View> find(id: Int, rootView: View): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val found = rootView.getChildAt(i).findViewById<T>(id)
            if (found != null) return found
        }
        return null
    }

    @JvmStatic
    fun <T : View> findChildView(id: Int, rootView: View): T? = find(id, rootView)

    @JvmStatic
    fun <T : View> findChild(id: Int, rootView: View): T? = find(id, rootView)
}
