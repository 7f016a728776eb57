/*
 * Shows a five-star rating bar in a dialog and, once it closes, tells the listener whether a
 * rating was accepted. Pressing the button with at least one star marks the app rated, then opens
 * the store page for four or five stars or the feedback screen for fewer.
 */
package rating

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.settings.feedback.FeedbackActivity
import feedback.RateDialogListener
import tools.RatePrefs

/**
 * Asks for a star rating. Four or five stars open the app's store page, fewer open the feedback
 * screen; either way the app counts as rated.
 */
class RateDialog(private val activity: Activity) {

    /**
     * Holds the dialog of the latest show call.
     */
    var dialog: AlertDialog? = null

    fun show(activity: Activity, listener: RateDialogListener) {
        val stars = RatingBar(activity).apply { numStars = 5; stepSize = 1f }
        // Read by the dismiss listener; stays false when the button is pressed with zero stars or
        // the dialog is closed another way.
        var rated = false
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.rate_title)
            .setView(stars)
            .setPositiveButton(R.string.rate_action) { _, _ ->
                if (stars.rating < 1f) return@setPositiveButton
                rated = true
                RatePrefs.setHadRated()
                if (stars.rating >= 4f) {
                    val uri = Uri.parse("market://details?id=" + activity.packageName)
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    activity.startActivity(Intent(activity, FeedbackActivity::class.java))
                }
            }
            .setOnDismissListener { listener.onClosed(rated) }
            .show()
    }
}
