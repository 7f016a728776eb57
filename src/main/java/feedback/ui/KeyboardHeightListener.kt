package feedback.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.obrelor.calculatorapp.ui.settings.feedback.FeedbackActivity

/** Keeps the feedback screen's [FeedbackActivity.pendingScrollY] at the height the soft keyboard covers. */
class KeyboardHeightListener(private val activity: FeedbackActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val root = activity.window.decorView
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        activity.pendingScrollY = (root.height - visible.bottom).coerceAtLeast(0)
    }
}
