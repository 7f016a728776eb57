package screen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/** The converter screen in front and the container at its bottom where its banner would show. */
object ConversionScreenState {
    var activityRef: WeakReference<Activity>? = null
    var containerRef: WeakReference<ViewGroup>? = null
    var viewRef: View? = null
    var listenerRef: Any? = null

    fun attach(activity: Activity, container: ViewGroup) {
        activityRef = WeakReference(activity)
        containerRef = WeakReference(container)
    }
}
