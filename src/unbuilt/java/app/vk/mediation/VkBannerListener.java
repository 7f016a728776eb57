/*
 * Relays VK banner SDK callbacks to the mediation AdEventCallback. Load and click events carry an
 * AdInfo tagged "VK"/"B" with the adapter's slot id, read at event time rather than copied at
 * construction. Every callback tolerates a null mediation listener and still writes its log line.
 */
package app.vk.mediation;

import app.logging.AdLog;
import app.remoteconfig.ExprChecks;

import ad.view.AdError;
import ad.view.AdLoadInfo;

import android.app.Activity;
import android.content.Context;

import ads.AdInfo;
import ads.events.AdEventCallback;

import ad.core.AdResult;

import vk.banner.VkBanner;

/** Banner event listener. */
public final class VkBannerListener implements VkBanner.Listener {

    public final Context context;
    public final VkBannerAdapter adapter;
    public final AdEventCallback mediationListener;
    public final Activity activity;

    public VkBannerListener(VkBannerAdapter adapter, AdEventCallback callback, Activity activity,
                     Context context) {
        this.adapter = adapter;
        this.mediationListener = callback;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onShow(VkBanner ad) {
        if (mediationListener != null) {
            mediationListener.onShow(context);
        }
        ExprChecks.log("VKBanner:onShow");
    }

    @Override
    public void onLoad(VkBanner ad) {
        if (mediationListener != null) {
            // Only onLoad passes the activity; the show, click and error callbacks pass the stored
            // application context.
            mediationListener.onLoad(activity, ad, new AdInfo("VK", "B", adapter.slotId));
        }
        ExprChecks.log("VKBanner:onLoad");
    }

    @Override
    public void onNoAd(AdResult result, VkBanner ad) {
        if (mediationListener != null) {
            mediationListener.onError(context, new AdError("VKBanner:onNoAd errorCode:"
                    + ((AdLoadInfo) result).errorCode + " " + ((AdLoadInfo) result).errorMessage, 1));
        }
        // Logged even when no mediation listener is attached.
        AdLog.getInstance().log("VKBanner:onNoAd errorCode:" + ((AdLoadInfo) result).errorCode + " "+ ((AdLoadInfo) result).errorMessage);
    }

    @Override
    public void onClick(VkBanner ad) {
        if (mediationListener != null) {
            mediationListener.onClick(context, new AdInfo("VK", "B", adapter.slotId));
        }
        ExprChecks.log("VKBanner:onClick");
    }
}
