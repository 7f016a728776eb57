package app.update

import app.cards.SettingsFragment
import app.calc.widget.SettingsView

/** Kind 8: hands a tap on a row of the settings page to the page. */
class ClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : SettingsView {
    override fun onItemClick(itemId: Int) {
        (target as SettingsFragment).onItemClick(itemId)
    }
}
