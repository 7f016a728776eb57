package app.remoteconfig

import app.cards.SettingsFragment
import app.calc.widget.SettingsView

/** Hands a tap on a row of the settings page's second group to the page. */
class OpenSettingsAction(@JvmField val fragment: SettingsFragment) : SettingsView {
    override fun onItemClick(itemId: Int) {
        fragment.onItemClick(itemId)
    }
}
