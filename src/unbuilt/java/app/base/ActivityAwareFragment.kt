package app.base

import androidx.fragment.app.m_2

abstract class ActivityAwareFragment : AppFragment() {

    protected var hostActivity: HostActivity? = null

    interface HostActivity

    final override fun z(context: m_2) {
        super.z(context)
        (context as? HostActivity)?.let { hostActivity = it }
    }

    final override fun F() {
        super.F()
    }

}
