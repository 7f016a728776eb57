package startup

import android.app.Activity

/** A screen's set-up step; its callers pass the activity and read nothing back, and nothing more of it is known. */
object StartupSetup {
    fun apply(activity: Activity) {
    }
}
