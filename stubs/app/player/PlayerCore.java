// Stand-in for a renamed internal of the media player the app shipped with (no served package has
// it under this name): just the listener type that app.dispatch2.EventPoster holds.
package app.player;

public class PlayerCore {
    public static class Listener {
    }
}
