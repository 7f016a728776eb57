package feedback

import android.app.Activity

/**
 * What an [app.dialog.InputDialog] hands its input to: the [activity] that sends the feedback and
 * [onDismiss], run when the dialog closes. [kind] tells the caller's use.
 */
class InputCallback(val kind: Int, val activity: Activity, val onDismiss: (() -> Unit)?)
