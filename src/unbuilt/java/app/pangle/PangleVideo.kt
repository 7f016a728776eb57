/*
 * Pangle video ad item, passing 4 to its base and describing itself as its name, "@", and a
 * formatted suffix.
 */
package app.pangle

import ads.item.BaseAdItem
import util.text.StringFormat

/**
 * Pangle 视频广告
 */
class PangleVideo : BaseAdItem(4) {

    val adName: String = "PangleVideo"

    override fun describe(): String {
        return adName + "@" + StringFormat.format("")
    }
}
