package app.currency.ui

import android.app.Activity
import android.view.View

/** Click callbacks selected by [kind]; kind 11 closes the screen. */
class BackClickListener(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            11 -> (target as Activity).finish()
        }
    }
}
