package switches

import android.widget.CompoundButton
import remoteconfig2.FallbackSettings

/** Stores the debug screen's switch one in [FallbackSettings.flagThird]. */
class SwitchOneListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        FallbackSettings.flagThird = isChecked
    }
}
