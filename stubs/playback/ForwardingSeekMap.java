// Stand-in for a renamed internal of the media player the app shipped with (a seek map that takes its duration from the
// period that is being prepared; no served package has it under this name).
package playback;

import extract.SeekMap;

public class ForwardingSeekMap implements SeekMap {
    private final SourcePeriod period;

    private final SeekMap wrapped;

    public ForwardingSeekMap(SourcePeriod period, SeekMap wrapped) {
        this.period = period;
        this.wrapped = wrapped;
    }

    @Override
    public long durationUs() {
        return period.durationUs;
    }

    @Override
    public boolean isSeekable() {
        return wrapped.isSeekable();
    }
}
