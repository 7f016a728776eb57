// Stand-in for a renamed internal of an ad SDK (the controller of a loaded ad; no served package
// has it under this name). Ads never fill here, so none is ever built.
package ads;

public class AdController {
}
