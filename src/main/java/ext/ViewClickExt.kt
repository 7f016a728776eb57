package ext

import android.view.View

/** Runs [action] with the view itself each time it is clicked. */
fun <T : View> T.setOnClick(action: (T) -> Any?) {
    setOnClickListener { action(this) }
}
