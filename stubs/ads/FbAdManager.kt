// Stand-in for the app's ad manager over the ad SDKs (not served): offline, the app-open ad never
// fills, so nothing is ever shown in the container.
package ads

import android.app.Activity
import android.view.ViewGroup

object FbAdManager {
    val appOpenAdManager = AppOpenAdManager()

    class AppOpenAdManager {
        var loaded = false
            private set

        fun attach(activity: Activity, container: ViewGroup) {
            loaded = false
        }

        fun clearReferences() {
        }

        fun destroyAds(activity: Activity) {
            loaded = false
        }
    }
}
