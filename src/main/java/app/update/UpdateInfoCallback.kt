package app.update

import app.locale.AdStatus

/**
 * Receives null when requesting the update info throws.
 */
interface UpdateInfoCallback {
    fun onUpdateInfo(updateInfo: AdStatus?)
}
