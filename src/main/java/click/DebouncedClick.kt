package click

import android.os.SystemClock
import android.view.View

/** Runs [action] for a click unless the previous one on this view came less than [interval] ms ago. */
fun View.setOnDebouncedClickListener(interval: Long = 500L, action: (View) -> Any?) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            action(view)
        }
    }
}
