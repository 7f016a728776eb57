/*
 * Starts the save-password UI held in a SavePasswordResult, using its pending intent's sender
 * under requestCode; if the send throws, the receiver from activity.a, CREATE_UNKNOWN and the
 * exception message are passed to activity.a.
 */
package credentials.playservices

import android.content.IntentSender
import android.os.ResultReceiver
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.auth.api.identity.SavePasswordResult
import kotlin.jvm.internal.Lambda

class SavePasswordHandler(val activity: HiddenActivity, val requestCode: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val result = o as SavePasswordResult
        try {
            activity.b = true
            activity.startIntentSenderForResult(result.pendingIntent.intentSender, requestCode, null, 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            val receiver: ResultReceiver? = activity.a
            receiver!!
            activity.a(receiver, "CREATE_UNKNOWN", "During save password, found UI intent sender failure: ${e.message}")
        }
        // Unit satisfies the Function1 return type; the launch result arrives later through the
        // activity's result callback.
        return Unit
    }
}
