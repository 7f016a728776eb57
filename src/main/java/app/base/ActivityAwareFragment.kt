/*
 * Stores the attaching context as hostActivity only when it implements the HostActivity marker
 * interface; onDetach leaves that reference in place.
 */
package app.base

import android.content.Context

abstract class ActivityAwareFragment : AppFragment() {

    protected var hostActivity: HostActivity? = null

    interface HostActivity

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? HostActivity)?.let { hostActivity = it }
    }

    final override fun onDetach() {
        super.onDetach()
    }

}
