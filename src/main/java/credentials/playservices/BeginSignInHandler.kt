/*
 * Starts the sign-in UI from a BeginSignInResult: invoke starts its pending intent's sender for a
 * result under requestCode and, if sending fails, passes the receiver in activity.a, GET_UNKNOWN
 * and the exception message to activity.a.
 */
package credentials.playservices

import android.content.IntentSender
import android.os.ResultReceiver
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.auth.api.identity.BeginSignInResult
import kotlin.jvm.internal.Lambda

class BeginSignInHandler(val activity: HiddenActivity, val requestCode: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val result = o as BeginSignInResult
        try {
            activity.b = true
            activity.startIntentSenderForResult(result.pendingIntent.intentSender, requestCode, null, 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            val receiver: ResultReceiver? = activity.a
            // A null receiver throws NullPointerException here, before anything is reported.
            receiver!!
            activity.a(receiver, "GET_UNKNOWN", "During begin sign in, one tap ui intent sender failure: ${e.message}")
        }
        return Unit
    }
}
