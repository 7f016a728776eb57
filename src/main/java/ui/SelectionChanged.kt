package ui

import android.widget.CompoundButton

/** Runs [action] each time the switch is turned on or off. */
fun CompoundButton.subscribeOnSelectionChanged(action: () -> Unit) {
    setOnCheckedChangeListener { _, _ -> action() }
}
