// Stand-in for the analytics event of the language screen (the analytics SDK is not served):
// it records nothing.
package analytics

import android.app.Activity

object LanguageSetAnalytics {
    @JvmStatic
    fun track(activity: Activity) {
    }
}
