package remoteconfig2

import evrato.EvraToModel
import prefs.StringPref
import strings.StringDecoder

object FallbackSettings : EvraToModel() {
    override val name: String
        get() = StringDecoder.decode("", "")

    val defaultName by StringPref(
        key = StringDecoder.decode("", ""),
        defaultValue = StringDecoder.decode("", ""),
    )

    val flagFirst by createBooleanPref(
        key = StringDecoder.decode("", ""),
    )

    val flagSecond by createBooleanPref(
        key = StringDecoder.decode("", ""),
    )

    val flagThird by createBooleanPref(
        key = StringDecoder.decode("", ""),
    )
}
