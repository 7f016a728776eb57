package app.vk.mediation;

import app.remoteconfig.ExprOps;

import ads.base.BaseAdItem;

/**
 * VK interstitial placeholder adapter; it only supplies its description.
 */
public final class VkInterstitialAdapter extends BaseAdItem {

    public VkInterstitialAdapter() {
        super(4);
    }

    @Override
    public String describe() {
        StringBuilder res = new StringBuilder("VKInterstitial@");
        // This adapter holds no slot id, so null is passed to the description.
        return ExprOps.buildDescription(null, res);
    }
}
