// Stand-in for a renamed internal of the media player the app shipped with (a media source; no served package has it
// under this name): just the id of one of its periods.
package playback;

public class PeriodSource {
    public static class PeriodId {
    }
}
