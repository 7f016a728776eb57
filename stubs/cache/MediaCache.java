// Stand-in for a renamed internal of an ad SDK (the media cache of an ad slot; no served package
// has it under this name): ads never fill here, so it never holds anything.
package cache;

public class MediaCache {
}
