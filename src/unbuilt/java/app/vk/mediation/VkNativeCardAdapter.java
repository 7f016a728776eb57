package app.vk.mediation;

import app.remoteconfig.ExprOps;

import ads.base.BaseAdItem;

/**
 * VK NativeCard placeholder adapter; it only supplies its description.
 */
public final class VkNativeCardAdapter extends BaseAdItem {

    public VkNativeCardAdapter() {
        super(4);
    }

    @Override
    public String describe() {
        StringBuilder res = new StringBuilder("VKNativeCard@");
        // No slot id is kept here, so null goes into the description.
        return ExprOps.buildDescription(null, res);
    }
}
