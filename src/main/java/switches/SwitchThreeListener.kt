package switches

import android.widget.CompoundButton
import remoteconfig2.FallbackSettings

/** Stores the debug screen's switch three in [FallbackSettings.flagSecond]. */
class SwitchThreeListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        FallbackSettings.flagSecond = isChecked
    }
}
