/*
 * Singleton settings model with one string preference and three boolean preferences; every key is
 * decoded by StringDecoder when the object initializes, the name on each read, and the booleans
 * use the inherited createBooleanPref with no explicit default.
 */
package remoteconfig2

import evrato.EvraToModel
import prefs.StringPref
import strings.StringDecoder

object FallbackSettings : EvraToModel() {
    override val name: String
        get() = StringDecoder.decode("", "")

    var defaultName by StringPref(
        key = StringDecoder.decode("", ""),
        defaultValue = StringDecoder.decode("", ""),
    )

    var flagFirst by createBooleanPref(
        key = StringDecoder.decode("", ""),
    )

    var flagSecond by createBooleanPref(
        key = StringDecoder.decode("", ""),
    )

    var flagThird by createBooleanPref(
        key = StringDecoder.decode("", ""),
    )
}
