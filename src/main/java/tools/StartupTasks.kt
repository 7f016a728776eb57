package tools

/** Start-up of the main screen: each start checks its dialogs again. */
object StartupTasks {
    fun run() {
        DialogState.checked = false
    }
}
