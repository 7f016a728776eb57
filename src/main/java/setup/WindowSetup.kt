package setup

import android.app.Activity
import android.graphics.Color

/** Lays a screen's window out under a transparent status bar. */
object WindowSetup {
    @JvmStatic
    fun configure(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
