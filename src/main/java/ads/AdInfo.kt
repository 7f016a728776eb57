/*
 * Holds the identifying fields of an ad and defines value equality over all four of them, so
 * instances with the same source, type, ID and order compare equal and hash alike.
 */
package ads

class AdInfo(
    val adSource: String,
    val adType: String,
    val adID: String,
    private val adOrder: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdInfo) return false

        if (adSource != other.adSource) return false
        if (adType != other.adType) return false
        if (adID != other.adID) return false
        // The private order takes part in equality, and two null orders count as equal.
        if (adOrder != other.adOrder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adSource.hashCode()
        result = 31 * result + adType.hashCode()
        result = 31 * result + adID.hashCode()
        // A null order adds 0, so it hashes the same way every time.
        result = 31 * result + (adOrder?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdInfo(adSource=$adSource, adType=$adType, adID=$adID, adOrder=$adOrder)"
    }
}
