package model

import entity.ListItem
import java.io.Serializable

/**
 * A currency of the rates table: its [name], ISO [code] and [rate] against the table's base
 * (kept as the text it came in). On the conversion screen [value] is the amount its row shows.
 */
class CurrencyItem(
    var name: String = "",
    var code: String = "",
    var rate: String = "",
) : ListItem, Serializable {

    var value: String? = null

    override val itemType: Int
        get() = 0
}
