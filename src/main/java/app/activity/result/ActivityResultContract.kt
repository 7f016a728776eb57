package app.activity.result

import android.content.Context
import android.content.Intent

/**
 * A contract specifying that an activity can be called with an input of type [I]
 * and produce an output of type [O].
 *
 * The [I] type parameter may want to be nullable if the activity's
 * "extra" parameter is optional.
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Create an intent that can be passed to [android.app.Activity.startActivityForResult]
     *
     * @param context a Context of the application package implementing this class.
     * @param input   the input required to execute this contract.
     * @return Intent that can be launched.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert result obtained from
     * [android.app.Activity.onActivityResult] to [O]
     *
     * @param resultCode as returned by the child activity
     * @param intent     as returned by the child activity
     * @return output structured according to contract
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Can be overridden to return a non-null [SynchronousResult] when the result is
     * known without launching an activity. Returns null by default.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    /**
     * A wrapper object holding a value resulting from a [ActivityResultContract] call.
     *
     * @param T the type of data this wraps
     */
    class SynchronousResult<T>(val value: T)
}
