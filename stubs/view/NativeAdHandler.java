// Stand-in for a renamed internal of an ad SDK (no served package has it under this name): the handler a loaded native ad is handed to. Ads never fill here.
package view;

import ad.view.AdLoadInfo;
import ad.view.NativeAd2;

public class NativeAdHandler {
    public void onAdLoaded(NativeAd2 ad, AdLoadInfo info) {
    }
}
