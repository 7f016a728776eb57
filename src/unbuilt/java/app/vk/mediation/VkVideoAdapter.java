package app.vk.mediation;

import app.remoteconfig.ExprOps;

import ads.base.BaseAdItem;

/**
 * VK video placeholder adapter; it only supplies its description.
 */
public final class VkVideoAdapter extends BaseAdItem {

    public VkVideoAdapter() {
        super(4);
    }

    @Override
    public String describe() {
        StringBuilder res = new StringBuilder("VKVideo@");
        // This adapter stores no slot id, so the description gets null.
        return ExprOps.buildDescription(null, res);
    }
}
