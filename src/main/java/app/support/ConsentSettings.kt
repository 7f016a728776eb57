/*
 * Keeps one boolean consent flag in a delegated preference, read through isConsentGiven and only
 * ever set to true, and reads integer values by key via readValue.
 */
package app.support

import strings.StringDecoder
import evrato.EvraToModel

object ConsentSettings: EvraToModel() {
    override val name: String get() = StringDecoder.decode("", "")
    var consentStore by createBooleanPref(StringDecoder.decode("", ""))

    val isConsentGiven: Boolean get() = consentStore
    fun setConsentGiven() { consentStore = true }

    fun getIntPreference(key: String): Int {
        return readValue(0, key) as Int
    }

}
