/*
 * Holds a serializable status record and renders its fields as one text line.
 */
package app.model

import strings.StringDecoder
import java.io.Serializable

data class TaggedStatus(
    val name: String?,
    val size: Int,
    val started: Boolean,
    val visible: Boolean,
    val suffix: String?
) : Serializable {

    /**
     * Starts with a space, then joins name, size, started, visible and suffix with StringDecoder
     * results between them; a null name or suffix prints as "null".
     */
    fun describe(): String =
        " $name" + StringDecoder.decode("", "") + size + StringDecoder.decode("", "") + started +
            StringDecoder.decode("", "") + visible + StringDecoder.decode("", "") + suffix
}
