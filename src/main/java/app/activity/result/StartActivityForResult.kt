package app.activity.result

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

/**
 * [ActivityResultContract] that launches the given intent and wraps the
 * result in an [ActivityResult].
 */
class StartActivityForResult :
    ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
