// Stand-in for a renamed internal of an ad SDK (the content of a loaded ad slot; no served package
// has it under this name). Ads never fill here, so no content is ever set.
package ad.view;

public class AdContent {
}
