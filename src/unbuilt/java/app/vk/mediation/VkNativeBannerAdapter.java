/*
 * Loads a VK NativeAd for mediation and keeps the settings its listener needs. loadAd reads
 * optional layout overrides from the settings' extras, creates the NativeAd for the numeric slot,
 * and attaches a VkNativeBannerAdListener. That listener reads nativeAd, layoutId and rootLayoutId
 * under this object's monitor when the ad loads. destroy takes the same monitor, so clearing
 * nativeAd and building the view never overlap.
 */
package app.vk.mediation;

import app.logging.AdLog;
import app.remoteconfig.ExprOps;
import app.remoteconfig.ExprChecks;

import ad.config.AdRequestConfig;

import ad.view.AdError;
import ad.view.AdSlot;

import android.app.Activity;
import android.os.Bundle;

import ads.AdOrder;
import ads.events.AdEventCallback;
import ads.base.BaseAdapter;

import view.NativeAd;

/**
 * Shares describe text and log tags with VkNativeAdAdapter but drives a NativeAd rather than a
 * NativeBanner.
 */
public final class VkNativeBannerAdapter extends BaseAdapter {

    public String slotId;
    public AdRequestConfig serverData;
    /**
     * Read by the listener under this object's lock; null before the first load and after destroy.
     */
    public NativeAd nativeAd;

    /**
     * Defaults consumed by the listener's view building; each load may replace them from extras.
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
                // Thrown only when the callback itself is missing; every other bad argument goes
                // to onError.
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
            // Each override applies only when extras exist. A missing key restores its default
            // instead of keeping the last value. For example, extras holding only "root_layout_id"
            // also resets layoutId to vk_native_banner.
            if (info != null) {
                layoutId = info.getInt("layout_id", R.layout.vk_native_banner);
                adChoicesPosition = ((Bundle) this.serverData.extras).getInt("ad_choices_position", 0);
                rootLayoutId = ((Bundle) this.serverData.extras).getInt("root_layout_id", R.layout.vk_mediation_root_layout);
            }
            String id = (String) this.serverData.slotId;

            this.slotId = id;

            // Integer.parseInt fails on a non-numeric slot. The catch below then reports a load
            // error, and no listener is ever attached.
            nativeAd = new NativeAd(Integer.parseInt(id), activity.getApplicationContext());
            AdSlot adSlot = nativeAd.adSlot;
            // Both view counts are set to 0 here, whereas VkNativeAdAdapter sets them to 1.
            adSlot.viewCount = 0;
            adSlot.tracking.viewCount = 0;
            // Copied so the listener can pass the same position to registerView through the ad's
            // own field.
            nativeAd.adChoicesPosition = adChoicesPosition;

            nativeAd.listener = new VkNativeBannerAdListener(this, activity, mediationListener);
            nativeAd.load();
        } catch (Throwable tr) {
            // The error is reported on the activity, with code 1 and the cause logged.
            mediationListener.onError(activity, new AdError("VKNativeBanner:load exception, please check log", 1));
            AdLog.getInstance().logError(tr);
        }
    }

    @Override
    public synchronized void destroy(Activity activity) {
        try {
            if (nativeAd != null) {
                nativeAd.listener = null;
                nativeAd = null;
            }
        } catch (Throwable tr) {
            AdLog.getInstance().logError(tr);
        }
    }
}
