// Stand-in for a renamed internal of the media player the app shipped with (the seek map of a media stream; no served
// package has it under this name).
package extract;

public interface SeekMap {
    long durationUs();

    boolean isSeekable();

    class Unseekable implements SeekMap {
        private final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public long durationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}
