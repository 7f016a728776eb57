package click

import android.app.Activity

/** Click actions of a screen; [kind] 2 closes the screen (the back arrow). */
class ActivityClickListener(val activity: Activity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        when (kind) {
            2 -> activity.finish()
        }
    }
}
