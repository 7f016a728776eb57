// Stand-in for a renamed internal of the media player the app shipped with (no served package has
// it under this name): the listener type that app.dispatch2.EventPoster holds, the player it belongs
// to and the player's decoder events.
package app.player;

import player.DecoderStats;

public class PlayerCore {
    public Engine engine;

    public static class Listener {
        public PlayerCore outer;
    }

    public interface Engine {
        void onDisabled(DecoderStats stats);

        void onDecoderReleased(String decoderName);
    }
}
