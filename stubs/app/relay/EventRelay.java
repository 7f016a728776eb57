// Stand-in for a renamed internal of the media player the app shipped with (a relay of decoder
// events to the player's listener; no served package has it under this name).
package app.relay;

import app.player.PlayerCore;

public class EventRelay {
    public PlayerCore.Listener listener;
}
