package switches

import android.widget.CompoundButton
import remoteconfig2.FallbackSettings

/** Stores the debug screen's switch two in [FallbackSettings.flagFirst]. */
class SwitchTwoListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        FallbackSettings.flagFirst = isChecked
    }
}
