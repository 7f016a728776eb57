package pageads

import android.app.Activity

/**
 * The page's ad. Ads never fill on this build (the ad service is a stand-in that answers
 * no-fill), so the page shows none.
 */
object PageAdHelper {
    @JvmStatic
    fun setup(activity: Activity) {
    }
}
