/*
 * Sends user feedback by email, with trace logs attached when a permission is granted.
 * submitFeedback picks the path: if the permission is denied, sendFeedbackEmail runs at once; if
 * it is granted, the shared ResultReceiver2 gets the FeedbackParams and a FileWriteTask writes the
 * logs on a new thread. sendFeedbackEmail adds device details to the body and tries the intent
 * pinned to a known mail client. If no activity accepts it, it falls back to an unpinned intent.
 */
package app.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.runnables.DelayedRunnable
import strings.StringDecoder
import compat.ColorCompat
import language.AppLocale
import tasks.FileWriteTask
import activity.TraceLogger
import com.obrelor.calculatorapp.R
import java.io.File
import java.util.TimeZone

object FeedbackSender {

    var busy = false

    val recipientAddress: String = StringDecoder.decode("", "")

    fun sendFeedbackEmail(context: Context, feedback: String,
                          attachments: ArrayList<Uri>, attach: Boolean) {

        val to = recipientAddress

        // The version stays empty when the package lookup fails, so the body is still built.
        var version = ""
        try {
            version += context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Body order: the user's text, a blank line and the phone-specs heading, then app version,
        // brand, model, OS release, screen size, locale and short time zone name, each after its
        // own decoded label.
        val body = StringBuffer()
        body.append(feedback).append("\n\n").append(context.getString(R.string.feedback_phone_specs))
        body.append(StringDecoder.decode("", "") + version)
        body.append(StringDecoder.decode("", "") + Build.BRAND)
        body.append(StringDecoder.decode("", "") + Build.MODEL)
        body.append(StringDecoder.decode("", "") + Build.VERSION.RELEASE)
        body.append(StringDecoder.decode("", ""))
        body.append(context.resources.displayMetrics.widthPixels.toString() + "" + context.resources.displayMetrics.heightPixels)
        body.append(StringDecoder.decode("", ""))
        val locale = AppLocale.current
        body.append(locale.language + StringDecoder.decode("", "") + locale.country)
        body.append(StringDecoder.decode("", ""))
        body.append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
        body.append(StringDecoder.decode("", ""))

        val text = body.toString()
        println(text)

        // The subject resource is a format string that receives the unspaced app name.
        val subject = String.format(context.getString(R.string.feedback_subject),
                context.getString(R.string.app_name_non_spaced))
        val emailIntent = buildIntent(to, subject, body.toString(), attachments, attach)

        // A null result means the pinned launch succeeded; otherwise the ActivityNotFoundException
        // comes back here and is only printed.
        val launchError = launchPrimary(context, emailIntent)
        if (launchError == null) {
            return
        }
        launchError.printStackTrace()
        // Try the intent without a package
        val googleIntent = buildIntent(to, subject, body.toString(), attachments, attach)

        try {
            context.startActivity(googleIntent)
        } catch (earlierError: ActivityNotFoundException) {
            earlierError.printStackTrace()
        }
    }

    /**
     * The attachment list is added as a parcelable extra only when attach is true; otherwise it is
     * ignored even if non-empty.
     */
    private fun buildIntent(recipient: String, subject: String,
                            bodyText: String, attachments: ArrayList<Uri>, attach: Boolean): Intent {
        val send = Intent(StringDecoder.decode("", ""))
        send.type = StringDecoder.decode("", "")
        send.putExtra(StringDecoder.decode("", ""), arrayOf(recipient))
        send.putExtra(StringDecoder.decode("", ""), subject)
        send.putExtra(StringDecoder.decode("", ""), bodyText)
        if (attach) {
            send.putParcelableArrayListExtra(StringDecoder.decode("", ""), attachments)
        }
        return send
    }

    /**
     * Pins the intent to a package only when the primary mail client has a launch intent, or
     * failing that the secondary one. Lookup failures, Errors included, are printed and treated as
     * no client. Returns the exception if no activity accepts the intent, else null.
     */
    private fun launchPrimary(context: Context, emailIntent: Intent): Throwable? {
        var primary: Intent? = null
        try {
            primary = context.packageManager.getLaunchIntentForPackage(MailClients.primary)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }

        if (primary != null) {
            emailIntent.setPackage(StringDecoder.decode("", ""))
        } else {
            var secondary: Intent? = null
            try {
                secondary = context.packageManager.getLaunchIntentForPackage(MailClients.secondary)
            } catch (e1: Exception) {
                e1.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }

            if (secondary != null) {
                emailIntent.setPackage(StringDecoder.decode("", ""))
            }
        }
        try {
            context.startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            return e
        }
        return null
    }

    fun submitFeedback(context: Context, feedback: String) {
        // The calling thread must have a Looper, or this !! throws. DelayedRunnable(1) runs on
        // that looper 500 ms later.
        val handler = Handler(Looper.myLooper()!!)
        handler.postDelayed(DelayedRunnable(1), 500)

        // This permission result alone decides whether logs are written first or the email goes
        // out at once with an empty attachment list.
        val attach = ColorCompat.checkSelfPermission(context, StringDecoder.decode("", "")) ==
                PackageManager.PERMISSION_GRANTED

        val attachments = ArrayList<Uri>()

        // The receiver is created once, bound to the main looper and to the context of the first
        // caller, and then reused. Later calls only replace its params.
        if (attach) {
            if (ResultReceiver2.instance == null) {
                val receiver = ResultReceiver2()
                receiver.handler = ResultReceiver2.ReceiverHandler(receiver, Looper.getMainLooper())
                receiver.context = context
                ResultReceiver2.instance = receiver
            }
            ResultReceiver2.instance!!.params = FeedbackParams(context, feedback, attachments, attach)

            if (ResultReceiver2.instance == null) {
                val receiver = ResultReceiver2()
                receiver.handler = ResultReceiver2.ReceiverHandler(receiver, Looper.getMainLooper())
                receiver.context = context
                ResultReceiver2.instance = receiver
            }
            val receiver = ResultReceiver2.instance!!
            // Creates the log directory under filesDir if it is missing, and calls mkdirs a second
            // time if the first call left no directory.
            val file = File(context.filesDir.absolutePath + StringDecoder.decode("", ""))
            if (!file.exists()) {
                file.mkdirs()
                if (!file.isDirectory) file.mkdirs()
            }
            val path = file.absolutePath
            val logs = TraceLogger.read(context)
            // The task runs on a plain Thread, so submitFeedback returns before the write
            // finishes. The task gets the receiver, the directory path and what TraceLogger.read
            // returned.
            val task = FileWriteTask(receiver, path, logs, 1)
            val thread = Thread(task)
            thread.start()
        } else {
            sendFeedbackEmail(context, feedback, attachments, attach)
        }
    }

    /**
     * Holds the four values that sendFeedbackEmail takes.
     */
    class FeedbackParams(val context: Context, val feedback: String,
                         val uris: ArrayList<Uri>, val attach: Boolean)
}
