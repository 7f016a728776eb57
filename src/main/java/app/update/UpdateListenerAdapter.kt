package app.update

import com.google.android.gms.tasks.OnCanceledListener

/** Kind 0: the update check was cancelled, so the callback gets no update info (null). */
class UpdateListenerAdapter(@JvmField val callback: Any, @JvmField val kind: Int) : OnCanceledListener {
    override fun onCanceled() {
        (callback as UpdateInfoCallback).onUpdateInfo(null)
    }
}
