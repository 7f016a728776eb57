package app.settings

/** One row of a settings group; [type] is the row's view id. */
open class SettingsRow(@JvmField val type: Int) {
    val id: Int get() = type
    var showDivider = true
    var hasBottomLine = true
}
