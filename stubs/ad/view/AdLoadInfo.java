// Stand-in for a renamed internal of an ad SDK (no served package has it under this name): what is known about an ad load.
package ad.view;

public class AdLoadInfo {
}
