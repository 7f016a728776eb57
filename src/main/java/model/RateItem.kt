package model

import java.io.Serializable

/**
 * One row of a converter: a unit (its [code], name resource and [rate] against the category's
 * base unit) and the value typed or computed for it. A row with no unit chosen has no code.
 *
 * @param code the unit's symbol
 * @param country the unit's second label, if any
 * @param flag the unit's icon resource, 0 for none
 */
class RateItem(var code: String?, var country: String?, var flag: Int) : Serializable {

    constructor(flag: Int) : this(null, null, flag)

    constructor(code: String, nameRes: Int, rate: String) : this(code, null, 0) {
        this.nameRes = nameRes
        this.rate = rate
    }

    /** String resource of the unit's name. */
    var nameRes: Int? = null

    /** How many of this unit make one base unit of its category. */
    var rate: String = "1"

    /** The value shown in the row, null when empty. */
    var value: String? = null

    var amount: String?
        get() = value
        set(v) {
            value = v
        }

    val currency: String? get() = code

    val name: String get() = code.orEmpty()

    val titleRes: Int? get() = nameRes

    fun copy(): RateItem = RateItem(code, country, flag).also {
        it.nameRes = nameRes
        it.rate = rate
    }
}
