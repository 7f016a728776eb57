// Stand-in for the store (billing) set-up that the remove-ads screen starts: the billing library
// is not served and nothing was bought, so it reports no purchase and the screen stays as it is.
package startup

import android.app.Activity

object AppInitializer {
    /** Whether a remove-ads purchase was reported; only a test's own call may set it. */
    @JvmField
    var purchased = false

    @JvmStatic
    fun initialize(activity: Activity) {
    }
}
