/*
 * Stores kind and target once and forwards each touch to the activity's b or to Y3_2.d; the
 * returned boolean tells the view whether the event was consumed.
 */
package app.ui.compat;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.Y3_2;

// Passes touch events to the ad activity (kind 0) or to a Y3_2 view.
public final class DispatchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public DispatchTouchListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only 0 selects the activity, and a mismatched target fails its cast.
        switch (kind) {
            case 0:
                return InMobiAdActivity.b((InMobiAdActivity) target, view, event);
            default:
                return Y3_2.d((Y3_2) target, view, event);
        }
    }
}
