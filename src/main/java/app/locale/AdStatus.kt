package app.locale

/** The update info of Play's in-app update API. */
typealias AdStatus = com.google.android.play.core.appupdate.AppUpdateInfo

/** Options of an update flow of the given type (0 flexible, 1 immediate). */
fun AppUpdateOptions(updateType: Int): com.google.android.play.core.appupdate.AppUpdateOptions =
    com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(updateType)
