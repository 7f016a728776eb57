package feedback

import android.app.Activity
import kotlinx.coroutines.CancellableContinuation
import tools.RateUtil
import kotlin.coroutines.resume

/** Told when the rate dialog opened for [pageName] closes; resumes the waiting start-up or runs [callback]. */
class RateDialogListener private constructor(
    val activity: Activity,
    val pageName: String,
    private val cont: CancellableContinuation<Boolean>?,
    private val callback: (() -> Unit)?,
) {
    constructor(activity: Activity, pageName: String, cont: CancellableContinuation<Boolean>) :
        this(activity, pageName, cont, null)

    constructor(activity: Activity, pageName: String, callback: (() -> Unit)?) :
        this(activity, pageName, null, callback)

    fun onClosed(rated: Boolean) {
        RateUtil.isShowing = false
        if (cont?.isActive == true) cont.resume(rated)
        callback?.invoke()
    }
}
