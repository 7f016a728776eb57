/*
 * Builds a three-button AlertDialog from the given title and text. The later and ignore buttons
 * only record the choice in the app_settings preferences.
 */
package notice

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.obrelor.calculatorapp.R
import prefs.AppSettings

/**
 * Shows the server's update notice: "update" opens the store address, "later" waits six starts,
 * "ignore" skips this version.
 */
object UpdateNotifier {
    fun show(activity: Activity, path: String, title: String, info: String, version: Int) {
        // Fetched once, before the dialog is built, so both button handlers write to the same
        // preferences.
        val prefs = AppSettings.prefs(activity)
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(info)
            .setPositiveButton(R.string.update_now) { _, _ ->
                try {
                    // The path is opened as a URI with ACTION_VIEW; if no app can handle it, the
                    // exception is only printed and the dialog closes.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(path)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .setNegativeButton(R.string.update_later) { _, _ ->
                prefs.edit().putInt("update_later_count", 1).apply()
            }
            .setNeutralButton(R.string.update_ignore) { _, _ ->
                prefs.edit().putInt("update_version", version).apply()
            }
            .show()
    }
}
