/*
 * Wraps an IntentSenderRequest as an extra on an action intent, so the launching side can read the
 * request back, and returns the child's result code and data unchanged as an ActivityResult.
 */
package app.activity.result

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * An [ActivityResultContract] to start an intent sender described by an
 * [IntentSenderRequest].
 */
class StartIntentSenderForResult :
    ActivityResultContract<IntentSenderRequest, ActivityResult>() {
    override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
        // The launching side must read the request back using these same action and extra key
        // strings.
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
