package callbacks

import app.support.ConsentState
import tools.DialogState

/** The end of the consent check: whether the consent form must be shown, then the dialogs may run. */
class ConsentCallback {
    fun onComplete(needShowUmp: Boolean = false) {
        DialogState.needShowUmp = needShowUmp
        ConsentState.falseState.value = needShowUmp
        DialogState.readyFlow.value = true
    }
}
