package app.calc.widget

/**
 * Listener of a settings list. The settings tab answers [onItemClick]/[onToggle], the general
 * settings screen [onItemClicked]/[onSwitchChanged]; a group's or row's own click listener is one too.
 */
interface SettingsView {
    fun onItemClick(itemId: Int) {}
    fun onToggle(itemId: Int, toggled: Boolean) {}
    fun onItemClicked(settingId: Int) {}
    fun onSwitchChanged(actionId: Int, initialValue: Boolean) {}
}
