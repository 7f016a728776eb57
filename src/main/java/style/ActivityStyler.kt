package style

import android.app.Activity
import android.view.View

/** Gives a screen dark status-bar icons over its light top. */
object ActivityStyler {
    @JvmStatic
    fun configure(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
