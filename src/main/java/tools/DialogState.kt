package tools

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the start-up dialogs (consent, rate, upgrade) were checked, and when they may be. */
object DialogState {
    var checked = false
    var enabled = true
    var needShowUmp = false
    val readyFlow = MutableStateFlow(false)
}
