/*
 * Starts the public key creation UI from a PendingIntent for a result under requestCode; a failed
 * send is passed to activity.a with the CREATE_UNKNOWN code, so the caller sees a creation error
 * rather than a sign-in one.
 */
package credentials.playservices

import android.app.PendingIntent
import android.content.IntentSender
import android.os.ResultReceiver
import androidx.credentials.playservices.HiddenActivity
import kotlin.jvm.internal.Lambda

class PublicKeyCreateHandler(val activity: HiddenActivity, val requestCode: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val intent = o as PendingIntent
        try {
            activity.b = true
            activity.startIntentSenderForResult(intent.intentSender, requestCode, null, 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            val receiver: ResultReceiver? = activity.a
            // Throws NullPointerException before reporting if no receiver is held.
            receiver!!
            activity.a(receiver, "CREATE_UNKNOWN", "During public key credential, found IntentSender failure on public key creation: ${e.message}")
        }
        return Unit
    }
}
