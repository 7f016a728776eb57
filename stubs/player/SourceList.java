// Stand-in for a renamed internal of the media player the app shipped with (its list of media sources; no served package
// has it under this name): the event forwarder that app.dispatch.CallbackRunnable reaches the
// player's analytics through.
package player;

import playback.PeriodSource;

public class SourceList {
    public static class EventForwarder {
        public Owner outer;
    }

    public static class Owner {
        public Analytics analytics;
    }

    public interface Analytics {
        void onSessionEvent(int timelineId, PeriodSource.PeriodId periodId);

        void onLoadCanceled(int windowIndex, PeriodSource.PeriodId periodId);
    }
}
