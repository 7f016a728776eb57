// Stand-ins for renamed internals of the Material components library as the app shipped it: the
// window-insets listener that TaggedDelegate implements, the insets it receives and the bottom bar
// whose extra margins it sets (the served Material keeps those fields private).
package app.dispatch3

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

fun interface InsetsListener {
    fun onApplyInsets(view: View, insets: ViewInsets): ViewInsets
}

/** The system-bar insets of a window. */
class ViewInsets(private val insets: WindowInsetsCompat) {
    private val bars get() = insets.getInsets(WindowInsetsCompat.Type.systemBars())

    fun bottomInset() = bars.bottom

    fun leftInset() = bars.left

    fun rightInset() = bars.right
}

/**
 * A bar at the bottom of [view]'s parent: h, i and j are the extra bottom, left and right margins
 * the window's insets ask for, and f() lays them on top of the view's own margins.
 */
open class BaseTransientBottomBar(@JvmField val view: View) {
    @JvmField
    var h = 0

    @JvmField
    var i = 0

    @JvmField
    var j = 0

    private val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    private val bottom = params?.bottomMargin ?: 0
    private val left = params?.leftMargin ?: 0
    private val right = params?.rightMargin ?: 0

    fun f() {
        val params = params ?: return
        params.bottomMargin = bottom + h
        params.leftMargin = left + i
        params.rightMargin = right + j
        view.requestLayout()
    }
}
