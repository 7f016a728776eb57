/*
 * Pairs a Handler with a PlayerCore listener; postEvent wraps an update and this poster in a
 * ResultReceiver2 and posts it, skipping the post when handler is null.
 */
package app.dispatch2;

import android.os.Handler;

import app.media.MediaUpdate;
import app.player.PlayerCore;

public final class EventPoster {
    public final Handler handler;
    public final PlayerCore.Listener listener;

    public EventPoster(Handler handler, PlayerCore.Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public final void postEvent(MediaUpdate update) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new ResultReceiver2(0, this, update));
        }
    }
}
