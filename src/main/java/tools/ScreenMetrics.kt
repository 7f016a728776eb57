package tools

import android.content.Context

/** The screen's size, read once the main screen starts. */
object ScreenMetrics {
    var widthPixels = 0
    var heightPixels = 0
    var density = 1f

    fun init(context: Context) {
        val metrics = context.resources.displayMetrics
        widthPixels = metrics.widthPixels
        heightPixels = metrics.heightPixels
        density = metrics.density
    }
}
