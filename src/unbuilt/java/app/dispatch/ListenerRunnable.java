/*
 * Packs one deferred call into a Runnable in the same way as ActionRunnable: kind picks a branch
 * in run, and that branch casts target and argument. EventDispatcher uses kind 0 to tell a media
 * listener a load was canceled. The default branch takes a view off an activity's window.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.E1_2;
import com.inmobi.media.J0_2;
import com.inmobi.media.S0_2;
import com.inmobi.media.U3_2;
import com.inmobi.media.Yd;
import com.inmobi.media.f7_2;
import com.inmobi.media.p8;
import com.inmobi.media.v6_2;
import com.inmobi.media.we;

import compat.CompatActivity;

public final class ListenerRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ListenerRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Reads the same dispatcher fields as the other load callbacks, so cancel, complete
            // and fail events carry the same window index and period id.
            case 0:
                ((MediaEventListener) this.argument).onLoadCanceled(
                        ((MediaEventListener.EventDispatcher) this.target).windowIndex,
                        ((MediaEventListener.EventDispatcher) this.target).mediaPeriodId);
                return;
            case 1:
                // Kinds 1 to 6 only cast their operands and pass them to static helpers of
                // imported classes.
                E1_2.a((E1_2) this.target, (AdMetaInfo) this.argument);
                return;
            case 2:
                J0_2.a((p8) this.target, (S0_2) this.argument);
                return;
            case 3:
                U3_2.a((Integer) this.target, (Context) this.argument);
                return;
            case 4:
                f7_2.a((f7_2) this.target, (Context) this.argument);
                return;
            case 5:
                v6_2.a((v6_2) this.target, (String) this.argument);
                return;
            case 6:
                we.a((we) this.target, (Yd) this.argument);
                return;
            default:
                View view = (com.zcy.pudding.a_2) this.target;
                // The view is removed only while it is attached, so running again after removal
                // does nothing.
                if (view.isAttachedToWindow()) {
                    ((CompatActivity) this.argument)
                            .getWindowManager()
                            .removeViewImmediate(view);
                }
                return;
        }
    }
}
