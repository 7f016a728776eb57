/*
 * Pangle native banner item, passing 4 to its base and describing itself as its name, "@", and a
 * formatted suffix.
 */
package app.pangle

import ads.item.BaseAdItem
import util.text.StringFormat

/**
 * Pangle 原生 Banner 广告
 */
class PangleNativeCard : BaseAdItem(4) {

    val adName: String = "PangleNativeCard"

    override fun describe(): String {
        return adName + "@" + StringFormat.format("")
    }
}
