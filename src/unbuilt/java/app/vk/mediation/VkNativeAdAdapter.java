/*
 * Loads a VK NativeBanner and exposes layout settings to its listener. loadAd reads optional
 * layout overrides from the settings' extras, creates the loader for the numeric slot, and
 * attaches a VkNativeBannerListener. That listener builds the ad view from this adapter's
 * layoutId, rootLayoutId and adLoader while holding this object's monitor. destroy is synchronized
 * on the same monitor, so detaching cannot interleave with view building.
 */
package app.vk.mediation;

import ad.config.AdRequestConfig;

import ad.view.AdError;
import ad.view.AdSlot;

import android.app.Activity;
import android.os.Bundle;

import ads.AdOrder;
import ads.events.AdEventCallback;
import ads.base.BaseAdapter;

import app.logging.AdLog;
import app.remoteconfig.ExprChecks;
import app.remoteconfig.ExprOps;

import view.NativeBanner;

/** NativeBanner adapter. */
public final class VkNativeAdAdapter extends BaseAdapter {

    public String slotId;
    public AdRequestConfig serverData;
    public NativeBanner adLoader;

    /**
     * These three are defaults, read by the listener when it inflates views; each load may
     * overwrite them from extras.
     */
    public int layoutId = R.layout.vk_native_banner;
    public int adChoicesPosition = 0;
    public int rootLayoutId = R.layout.vk_mediation_root_layout;

    @Override
    public String describe() {
        StringBuilder res = new StringBuilder("VKNativeBanner@");
        return ExprOps.buildDescription(slotId, res);
    }

    @Override
    public void loadAd(Activity activity, AdOrder adConfig, AdEventCallback mediationListener) {
        ExprChecks.log("VKNativeBanner:load");

        if (activity == null || adConfig == null || adConfig.settings == null || mediationListener == null) {
            if (mediationListener != null) {
                mediationListener.onError(activity, new AdError("VKNativeBanner:Please check params is right.", 1));
            } else {
                throw new IllegalArgumentException("VKNativeBanner:Please check MediationListener is right.");
            }
            return;
        }
        if (!AdapterClassNames.initialized) {
            AdapterClassNames.initialized = true;
        }
        try {
            this.serverData = adConfig.settings;
            Bundle info = (Bundle) this.serverData.extras;
            // Overrides apply only when extras is present. A key that is absent resets its field
            // to the default rather than keeping the previous load's value. For example, extras
            // holding only "layout_id" sets adChoicesPosition back to 0.
            if (info != null) {
                layoutId = info.getInt("layout_id", R.layout.vk_native_banner);
                adChoicesPosition = ((Bundle) this.serverData.extras).getInt("ad_choices_position", 0);
                rootLayoutId = ((Bundle) this.serverData.extras).getInt("root_layout_id", R.layout.vk_mediation_root_layout);
            }
            String id = (String) this.serverData.slotId;

            this.slotId = id;
            adLoader = new NativeBanner(Integer.parseInt(id), activity.getApplicationContext());
            AdSlot adSlot = adLoader.adSlot;
            // Both view counts are set to 1 here, whereas VkNativeBannerAdapter sets them to 0.
            adSlot.viewCount = 1;
            adSlot.tracking.viewCount = 1;
            // Copied to the loader so it is in effect before load is called.
            adLoader.adChoicesPosition = adChoicesPosition;

            adLoader.listener = new VkNativeBannerListener(this, activity, mediationListener);
            adLoader.load();
        } catch (Throwable tr) {
            // Covers failed casts of extras or slotId and a non-numeric slot; the error is
            // reported on the activity.
            mediationListener.onError(activity, new AdError("VKNativeBanner:load exception, please check log", 1));
            AdLog.getInstance().logError(tr);
        }
    }

    @Override
    public synchronized void destroy(Activity activity) {
        // The loader's listener is cleared before the field is dropped. An onAdLoaded already
        // waiting for the lock then finds adLoader null and reports "getAdView failed".
        try {
            if (adLoader != null) {
                adLoader.listener = null;
                adLoader = null;
            }
        } catch (Throwable tr) {
            AdLog.getInstance().logError(tr);
        }
    }
}
