// Stand-in for a renamed internal of the media player the app shipped with (its DRM session manager; no served package
// has it under this name): the members app.dispatch.CallbackRunnable and DispatchRunnable use.
// The app plays no media, so no session is ever acquired.
package app.dispatch;

import android.os.Looper;

import format.TrackFormat;

import java.util.HashSet;
import java.util.Set;

public class SessionManager {
    public int prepareCount;

    public Looper playbackLooper;

    public final Set<Reservation> reservations = new HashSet<>();

    public Session acquireSession(Looper looper, Object eventDispatcher, TrackFormat format, boolean placeholder) {
        return null;
    }

    public interface Session {
        void release(Object eventDispatcher);
    }

    public static class Reservation {
        public final SessionManager outer;

        public final Object eventDispatcher;

        public Session session;

        public boolean isReleased;

        public Reservation(SessionManager outer, Object eventDispatcher) {
            this.outer = outer;
            this.eventDispatcher = eventDispatcher;
        }
    }
}
