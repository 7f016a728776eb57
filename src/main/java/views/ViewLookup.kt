package views

import android.view.View

/** The bindings' view lookup under its other name: [ViewFinder.find]. */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewFinder.find(id, rootView)
}
