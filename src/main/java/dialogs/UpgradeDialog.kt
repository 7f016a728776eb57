package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.obrelor.calculatorapp.R

/** Asks whether to download the new version from the store; [onResult] gets the answer. */
class UpgradeDialog(private val activity: Activity) {
    var onResult: ((Boolean) -> Unit)? = null

    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.upgrade_message)
            .setPositiveButton(R.string.update_now) { _, _ -> onResult?.invoke(true) }
            .setNegativeButton(R.string.update_later) { _, _ -> onResult?.invoke(false) }
            .setOnCancelListener { onResult?.invoke(false) }
            .show()
    }
}
