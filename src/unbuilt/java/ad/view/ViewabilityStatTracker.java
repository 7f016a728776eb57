/*
 * Sends the configured show stats once the tracked view reports a visible ratio above zero.
 */
package ad.view;

import android.view.View;

import adrequest.AdRequestConfig;
import ui.adapter.MyTargetHelper;

import java.util.ArrayList;

public final class ViewabilityStatTracker extends com.my.target.q_2 {
    @Override
    public final void b(boolean isShown, float ratio, View view) {
        // isShown is not checked; only compareFloats returning 1 triggers the send, which passes
        // null parameters and slot id 1.
        if (MyTargetHelper.compareFloats(ratio, 0) == 1) {
            AdRequestConfig config = a;
            EventDispatcher.INSTANCE.sendStats((ArrayList) config.stats, null, (StatCallback) config.callback, 1, view.getContext());
            MyTargetHelper.logDebug("ViewabilityTracker: ShowStatTracker", "ViewIn tracked, kill self");
            c();
        }
    }

    @Override
    public final void a(View view) {
    }

    @Override
    public final void d() {
    }

    public ViewabilityStatTracker(com.my.target.k_2 parent, AdRequestConfig config) {
        super(parent, config);
    }
}
