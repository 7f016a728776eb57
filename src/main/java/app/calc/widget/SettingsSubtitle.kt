package app.calc.widget

import app.settings.SettingsRow

/** A line of plain text, such as the version footer. */
class SettingsSubtitle(id: Int) : SettingsRow(id) {
    var text: String = ""
    var textColor = 0
}
