/*
 * Tells a tap from a drag on a history row's scrollable expression by comparing where the finger
 * went down with where it came up. A tap sends a click to the row's content view, whose own
 * listener then picks the row.
 */
package app.calc.main.ui.home.history

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.home.history.HistoryAdapter
import entity.HistoryEntity
import kotlin.math.abs

/**
 * The expression of a history row scrolls inside [scrollView]; a tap on it (no drag) counts as a tap
 * on the row's content.
 */
class SwipeTouchListener(
    val adapter: HistoryAdapter,
    val holder: BaseViewHolder,
    val item: HistoryEntity,
    val scrollView: NestedScrollView
) : View.OnTouchListener {
    /**
     * Position of the last ACTION_DOWN in the view's coordinates, read on the matching ACTION_UP.
     */
    private var downX = 0f
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // Both axes must move less than the system touch slop. With a slop of 24 px, a
                // move of 10 px across and 30 px down is a drag, so no click is sent.
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                if (abs(event.x - downX) < slop && abs(event.y - downY) < slop) {
                    holder.getView<View>(R.id.view_content).performClick()
                }
            }
        }
        // Never consumes the event, so the view and the NestedScrollView still get it and
        // scrolling keeps working.
        return false
    }
}
