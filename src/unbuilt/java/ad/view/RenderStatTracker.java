/*
 * When a(View) is called, this tracker sends the stats of two configs through the shared
 * EventDispatcher. The first is the config held in the inherited field a, and the second is the
 * render config given here. It then logs and calls c(). b and d have empty bodies, so visibility
 * updates do nothing here.
 */
package ad.view;

import android.content.Context;
import android.view.View;

import config.AdRequestConfig;
import ui.adapter.MyTargetHelper;

import java.util.ArrayList;

public final class RenderStatTracker extends com.my.target.q_2 {
    public final AdRequestConfig renderStat;

    public RenderStatTracker(com.my.target.k_2 target, AdRequestConfig viewStat, AdRequestConfig renderStat) {
        super(target, viewStat);
        this.renderStat = renderStat;
    }

    @Override
    public final void a(View view) {
        Context context = view.getContext();
        AdRequestConfig viewStat = this.a;
        EventDispatcher dispatcher = EventDispatcher.INSTANCE;
        dispatcher.sendStats((ArrayList) viewStat.stats, null, (StatCallback) viewStat.callback, 1, context);
        dispatcher.sendStats((ArrayList) renderStat.stats, null, (StatCallback) renderStat.callback, 1, view.getContext());
        MyTargetHelper.logDebug("ViewabilityTracker: RenderStatTracker", "Render tracked, kill self");
        c();
    }

    @Override
    public final void d() {
    }

    @Override
    public final void b(boolean visible, float visibleFraction, View view) {
    }
}
