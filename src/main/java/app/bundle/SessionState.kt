package app.bundle

/** What a list page shows (ui.adapter.MyTargetHelper.applyState); the companion holds the state of the running process that outlives a screen. */
enum class SessionState {
    LOADING, CONTENT, EMPTY, ERROR;

    companion object {
        /** Puts the last expression back on the next attach, whatever the restore setting says. */
        var forceRestore = false

        /** The calculator page was created again from a saved state. */
        var isWidgetLaunch = false
    }
}
