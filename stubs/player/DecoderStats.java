// Stand-in for a renamed internal of the media player the app shipped with (the counters of a decoder; no served package
// has it under this name).
package player;

public class DecoderStats {
}
