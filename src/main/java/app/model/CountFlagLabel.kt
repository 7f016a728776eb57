package app.model

import strings.StringDecoder
import java.io.Serializable

data class CountFlagLabel(
    val count: Int?,
    // Always true; part of equality, hashing and the string form
    val available: Boolean = true,
    val active: Boolean,
    val label: String?
) : Serializable {

    fun describe(): String =
        "$count" + StringDecoder.decode("", "") + "true" + StringDecoder.decode("", "") + active +
            StringDecoder.decode("", "") + label
}
