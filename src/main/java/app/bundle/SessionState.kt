package app.bundle

/** What a list page shows (ui.adapter.MyTargetHelper.applyState); the companion holds the state of the running process that outlives a screen. */
enum class SessionState {
    LOADING, CONTENT, EMPTY, ERROR;

    companion object {
        /**
         * The calculator page was created again from a saved state: the next attach puts the last
         * expression back, whatever the restore setting says.
         */
        var forceRestore = false
    }
}
