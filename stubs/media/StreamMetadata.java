// Stand-in for a renamed internal of the media player the app shipped with (the metadata of an
// audio stream; no served package has it under this name).
package media;

public class StreamMetadata {
    public int sampleRate;

    public long totalSamples;
}
