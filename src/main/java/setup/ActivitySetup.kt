package setup

import android.app.Activity

/** Set-up of the debug screen after its layout is shown; it needs none beyond the layout. */
object ActivitySetup {
    @JvmStatic
    fun prepare(activity: Activity) {
    }
}
