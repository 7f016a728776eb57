/*
 * Pangle open ad item, passing 4 to its base and describing itself as its name, "@", and a
 * formatted suffix.
 */
package app.pangle

import ads.item.BaseAdItem
import util.text.StringFormat

/**
 * Pangle 开屏广告
 */
class PangleOpenAd : BaseAdItem(4) {

    val adName: String = "PangleOpenAd"

    override fun describe(): String {
        return adName + "@" + StringFormat.format("")
    }
}
