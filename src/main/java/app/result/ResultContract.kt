package app.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import entity.HistoryEntity

/**
 * Starts the history screen with the given intent; its result is the history row the user picked,
 * with what to do with it (0 and 1: into the expression, 2: copy the result) and the result text.
 */
class ResultContract : ActivityResultContract<Intent, Triple<Int, HistoryEntity, String>?>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Triple<Int, HistoryEntity, String>? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        val item = intent.getSerializableExtra(EXTRA_ITEM) as? HistoryEntity ?: return null
        return Triple(intent.getIntExtra(EXTRA_TYPE, 0), item, intent.getStringExtra(EXTRA_VALUE) ?: item.result)
    }

    companion object {
        private const val EXTRA_TYPE = "history_type"
        private const val EXTRA_ITEM = "history_item"
        private const val EXTRA_VALUE = "history_value"

        /** The result intent of the history screen for [item]. */
        @JvmStatic
        fun resultOf(type: Int, item: HistoryEntity, value: String): Intent = Intent()
            .putExtra(EXTRA_TYPE, type)
            .putExtra(EXTRA_ITEM, item)
            .putExtra(EXTRA_VALUE, value)
    }
}
