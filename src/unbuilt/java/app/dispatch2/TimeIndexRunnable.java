/*
 * Deferred call that, when run, reports trackIndex and timeMs to onFrameOffset on the engine
 * reached through the EventPoster's listener.outer; the constructor takes the index, then the
 * time, then the poster.
 */
package app.dispatch2;

import app.util.AdUtils;

public final class TimeIndexRunnable implements Runnable {
    public final EventPoster owner;
    public final long timeMs;
    public final int trackIndex;

    public TimeIndexRunnable(int i, long j, EventPoster poster) {
        this.owner = poster;
        this.timeMs = j;
        this.trackIndex = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventPoster poster = this.owner;
        poster.getClass();
        int i = AdUtils.value;
        poster.listener.outer.engine.onFrameOffset(this.trackIndex, this.timeMs);
    }
}
