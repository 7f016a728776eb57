// Stand-in for a renamed internal of the media player the app shipped with (an update that the
// player posts to its listener; no served package has it under this name).
package app.media;

public class MediaUpdate {
}
