// Stand-in for a renamed internal of the media player the app shipped with (the format of a media track; no served package
// has it under this name).
package format;

public class TrackFormat {
}
