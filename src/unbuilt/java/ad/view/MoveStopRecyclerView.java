/*
 * RecyclerView that reports when scrolling comes to rest, and overrides g0 to pass an
 * AccelerateDecelerateInterpolator and false on to h0. OnMoveStopListener declares no methods, so
 * the callback goes through MoveStopHandler instead.
 */
package ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class MoveStopRecyclerView extends RecyclerView {
    public OnMoveStopListener moveStopListener;

    public interface OnMoveStopListener {
    }

    public MoveStopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Notifies the listener once the scroll state returns to idle (0).
    @Override
    public final void V(int state) {
        if (state != 0) return;
        OnMoveStopListener listener = moveStopListener;
        if (listener != null) {
            // The cast throws ClassCastException if the stored listener is not a MoveStopHandler,
            // so only MoveStopHandler instances may be set.
            MoveStopHandler handler = (MoveStopHandler) listener;
            handler.onMoveStop();
        }
    }

    @Override
    public final void g0(int dx, int dy) {
        h0(dx, dy, new AccelerateDecelerateInterpolator(), false);
    }

    public void setMoveStopListener(OnMoveStopListener listener) {
        this.moveStopListener = listener;
    }
}
