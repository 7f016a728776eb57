package common

import android.view.View

/** Sets a view's click action. */
fun View.setSafeOnClickListener(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
