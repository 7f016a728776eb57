/*
 * Pairs the activity's a with Y3_2.a, choosing between them by the final kind field on every touch
 * and returning that handler's consumed flag.
 */
package app.ui.compat;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.Y3_2;

// Passes touch events to the ad activity (kind 0) or to a Y3_2 view.
public final class ForwardingTouchListener implements View.OnTouchListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ForwardingTouchListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every nonzero kind falls to the Y3_2 branch, and the target must match the branch's
        // cast.
        switch (kind) {
            case 0:
                return InMobiAdActivity.a((InMobiAdActivity) target, view, event);
            default:
                return Y3_2.a((Y3_2) target, view, event);
        }
    }
}
