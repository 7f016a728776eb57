/*
 * Interstitial ad item created with BaseAdItem type 4, whose debug name starts with
 * PangleInterstitial@.
 */
package app.pangle

import app.adapter.BaseAdItem
import app.text.StringUtil

class PangleInterstitialAdapter : BaseAdItem(4) {
    @JvmField
    val adapterName = "PangleInterstitial"

    override fun getDebugName(): kotlin.String {
        return "${adapterName}@" + StringUtil.describe("")
    }
}
