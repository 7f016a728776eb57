package setting

import app.settings.SettingsRow

/** A row with a title and a switch. */
class SettingsSwitchItem(id: Int) : SettingsRow(id) {
    var title = 0
    var isChecked = false
}
