package app.calc.widget

import app.settings.SettingsRow

/** A row with an icon, a title and an optional subtitle or value on its right. */
class SettingsItem(id: Int) : SettingsRow(id) {
    var icon = 0
    var title = 0
    var subtitle: String? = null
    var rightText: String? = null
    var valueIcon = 0
    var imageRight = 0
    var clickListener: SettingsView? = null
}
