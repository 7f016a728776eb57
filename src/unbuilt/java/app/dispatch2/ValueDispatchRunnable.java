/*
 * Deferred notice that a target was rendered: run gives time and value to the engine's
 * onTargetRendered, then may send one event on the player's event bus.
 */
package app.dispatch2;

import app.bundle.BundleRestorer;
import app.player.PlayerCore;
import app.util.AdUtils;

public final class ValueDispatchRunnable implements Runnable {
    public final EventPoster owner;
    public final long time;
    public final Object value;

    public ValueDispatchRunnable(EventPoster poster, Object obj, long j) {
        this.owner = poster;
        this.value = obj;
        this.time = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventPoster poster = this.owner;
        poster.getClass();
        int i = AdUtils.value;
        PlayerCore player = poster.listener.outer;
        Object obj = this.value;
        player.engine.onTargetRendered(this.time, obj);
        // Notify listeners only when the rendered target is the one currently pending
        if (player.pendingTarget == obj) {
            BundleRestorer bundleRestorerVar = new BundleRestorer(27);
            player.eventBus.sendEvent(26, bundleRestorerVar);
        }
    }
}
