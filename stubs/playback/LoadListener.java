// Stand-in for a renamed internal of the media player the app shipped with (the listener of a
// media load and the event data it gets; no served package has it under this name).
package playback;

import source.LoadData;

public interface LoadListener {
    void onLoad(LoadData data);

    class EventInfo {
    }
}
