package edge

import android.app.Activity
import android.graphics.Color

/** Lets a screen draw behind a transparent status bar. */
object EdgeToEdgeHelper {
    @JvmStatic
    fun setup(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
