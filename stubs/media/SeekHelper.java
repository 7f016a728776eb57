// Stand-in for a renamed internal of the media player the app shipped with (its seek helper; no
// served package has it under this name): just the converter of times to sample positions.
package media;

public class SeekHelper {
    public interface TimeConverter {
        long convertTime(long timeUs);
    }
}
