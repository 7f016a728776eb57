package settings.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.obrelor.calculatorapp.R
import remoteconfig2.FormatPatterns
import remoteconfig2.RemoteSettings

/**
 * The choice list of a general setting: kind 0 the default keyboard, kind 1 the result
 * precision, kind 2 the thousands-separator style. The current value is checked; a tap hands the
 * chosen index to [onChosen] and closes the list.
 */
class GeneralSettingsPickerDialog(
    private val activity: Activity,
    private val kind: Int,
    private val onChosen: (Int) -> Unit,
) {
    private var dialog: AlertDialog? = null

    fun show() {
        val labels: Array<String> = when (kind) {
            0 -> arrayOf(
                activity.getString(R.string.nums_3),
                activity.getString(R.string.nums_5),
                activity.getString(R.string.nums_7)
            )
            1 -> FormatPatterns.retryLabels.toTypedArray()
            else -> FormatPatterns.timeoutLabels.toTypedArray()
        }
        val checked = when (kind) {
            0 -> RemoteSettings.attemptLimit
            1 -> RemoteSettings.retryCount
            else -> RemoteSettings.timeoutSeconds
        }
        dialog = AlertDialog.Builder(activity)
            .setSingleChoiceItems(labels, checked) { d, which ->
                onChosen(which)
                d.dismiss()
            }
            .show()
    }
}
