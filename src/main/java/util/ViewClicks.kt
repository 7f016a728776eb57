package util

import android.view.View

/** Runs [action] when the view is tapped. */
fun View.onLongClickListener(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
