/*
 * Keeps a final kind and target set once, and on every touch hands the view and event to a static
 * handler; the handler's boolean becomes the consumed flag.
 */
package app.ui.compat;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.Y3_2;

// Passes touch events to the ad activity (kind 0) or to a Y3_2 view.
public final class ClickTouchListener implements View.OnTouchListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ClickTouchListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The cast depends only on kind, so a target of the wrong class throws ClassCastException
        // on its first touch.
        switch (kind) {
            case 0:
                return InMobiAdActivity.d((InMobiAdActivity) target, view, event);
            default:
                return Y3_2.c((Y3_2) target, view, event);
        }
    }
}
