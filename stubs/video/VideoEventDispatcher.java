// Stand-in for a renamed internal of the media player the app shipped with (the dispatcher of video renderer events; no
// served package has it under this name): the path to the player's analytics that
// app.dispatch.CallbackRunnable takes.
package video;

import player.DecoderStats;

public class VideoEventDispatcher {
    public Listener listener;

    public static class Listener {
        public Owner outer;
    }

    public static class Owner {
        public Analytics analytics;
    }

    public interface Analytics {
        void onVideoDisabled(DecoderStats stats);
    }
}
