package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

/** Touch handling of a screen's list; [kind] 1: a touch on the list closes a row whose menu is open. */
class TouchHandler(val target: Any, val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (kind == 1 && event.actionMasked == MotionEvent.ACTION_DOWN) {
            SwipeMenuLayout.getViewCache()?.smoothClose()
        }
        return false
    }
}
