// Stand-in for a renamed internal of an ad SDK (a batch of pending ad responses; no served package
// has it under this name). Ads never fill here, so no batch is ever pending.
package ad.view;

public class ResponseBatch {
}
