package remoteconfig2

import evrato.EvraToModel
import prefs.BooleanPref
import prefs.IntPref
import prefs.KeyPref
import prefs.StringPref
import strings.StringDecoder

object RemoteSettings : EvraToModel() {
    override val name: String
        get() = StringDecoder.decode("", "")
    val tagFirst = StringDecoder.decode("", "")
    val tagSecond = StringDecoder.decode("", "")
    val listKey = StringDecoder.decode("", "")
    val tagFourth = StringDecoder.decode("", "")

    init {
        // Decoded values are not kept.
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    val enabledFirst by BooleanPref(
        key = StringDecoder.decode("", ""),
        defaultValue = false,
        bundle = true,
    )

    val enabledSecond by BooleanPref(
        key = StringDecoder.decode("", ""),
        defaultValue = false,
        bundle = true,
    )

    val attemptLimit by IntPref(
        key = StringDecoder.decode("", ""),
        defaultValue = 1,
        bundle = true,
    )

    val cachedSetting by createIntPref(
        key = StringDecoder.decode("", ""),
    )

    val enabledThird by BooleanPref(
        key = StringDecoder.decode("", ""),
        defaultValue = true,
        bundle = false,
    )

    val enabledFourth by BooleanPref(
        key = StringDecoder.decode("", ""),
        defaultValue = true,
        bundle = true,
    )

    val retryCount by IntPref(
        key = StringDecoder.decode("", ""),
        defaultValue = 0,
        bundle = true,
    )

    val timeoutSeconds by IntPref(
        key = StringDecoder.decode("", ""),
        defaultValue = 4,
        bundle = true,
    )

    val defaultName by StringPref(
        key = StringDecoder.decode("", ""),
        defaultValue = "",
    )

    val intervalSetting by KeyPref(
        key = StringDecoder.decode("", ""),
    )

    val fallbackName by StringPref(
        key = StringDecoder.decode("", ""),
        defaultValue = "",
    )

    val cachedOption by createIntPref(
        key = StringDecoder.decode("", ""),
    )

    val lastName by StringPref(
        key = StringDecoder.decode("", ""),
        defaultValue = "",
    )

    val stringList: List<String>
        get() = try {
            val value = readValue("", listKey) as String
            if (value.isBlank()) emptyList()
            else value.split(StringDecoder.decode("", ""))
        } catch (e: Exception) {
            emptyList()
        }
}
