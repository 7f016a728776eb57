/*
 * Singleton model of remotely controlled settings: each preference is a delegated property whose
 * key is decoded when the object initializes, and most are built with an explicit default and
 * bundle flag. The list setting is stored as one string under listKey and split on each read by
 * stringList, which falls back to an empty list on any failure. ensureInit touches the store
 * before remote values are read.
 */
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

    /**
     * Initializers run in declaration order, so these calls run after the four tag fields are set
     * and before any preference delegate is built.
     */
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

    var isFirstEnabled by BooleanPref(
        key = StringDecoder.decode("", ""),
        defaultValue = false,
        bundle = true,
    )

    var isSecondEnabled by BooleanPref(
        key = StringDecoder.decode("", ""),
        defaultValue = false,
        bundle = true,
    )

    var attemptLimit by IntPref(
        key = StringDecoder.decode("", ""),
        defaultValue = 1,
        bundle = true,
    )

    var cachedSetting by createIntPref(
        key = StringDecoder.decode("", ""),
    )

    /**
     * The only preference here that passes bundle = false.
     */
    var enabledThird by BooleanPref(
        key = StringDecoder.decode("", ""),
        defaultValue = true,
        bundle = false,
    )

    var isFourthEnabled by BooleanPref(
        key = StringDecoder.decode("", ""),
        defaultValue = true,
        bundle = true,
    )

    var retryCount by IntPref(
        key = StringDecoder.decode("", ""),
        defaultValue = 0,
        bundle = true,
    )

    var timeoutSeconds by IntPref(
        key = StringDecoder.decode("", ""),
        defaultValue = 4,
        bundle = true,
    )

    /**
     * Read-only here, as are intervalSetting, fallbackName and cachedOption; they cannot be
     * assigned through this object.
     */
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

    var pendingDeepLink by StringPref(
        key = StringDecoder.decode("", ""),
        defaultValue = "",
    )

    /** The badges already seen, as "-id-" entries (the key is the property's name). */
    var seenBadgeIds by StringPref(key = "", defaultValue = "")

    /** Opens the settings store before a remote value is read (offline the values are the defaults). */
    fun ensureInit() {
        dataStore
    }

    val stringList: List<String>
        get() = try {
            // A missing or non-string value throws on the cast and lands in the catch below.
            val value = readValue("", listKey) as String
            if (value.isBlank()) emptyList()
            else value.split(StringDecoder.decode("", ""))
        } catch (e: Exception) {
            emptyList()
        }
}
