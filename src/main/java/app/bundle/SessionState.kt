package app.bundle

/** State of the running process that outlives a screen. */
object SessionState {
    /** Puts the last expression back on the next attach, whatever the restore setting says. */
    var forceRestore = false

    /** The calculator page was created again from a saved state. */
    var isWidgetLaunch = false
}
