/*
 * Passes 4 to BaseAdItem; describe() returns adName, then "@", then TextHelper's label suffix.
 */
package app.ads2

import adbase.BaseAdItem
import text.TextHelper

class AdManagerInterstitial() : BaseAdItem(4) {
    val adName: String = "AdManagerInterstitial"

    override fun describe(): String {
        return  adName + "@" + TextHelper.labelSuffix("")
    }

}
