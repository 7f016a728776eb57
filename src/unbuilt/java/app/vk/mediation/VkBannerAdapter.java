/*
 * Loads a VK banner for the mediation layer and releases it again. loadAd validates its arguments,
 * reads the slot id from the order's settings, tears down any banner left from an earlier load,
 * and builds a new one. It attaches a VkBannerListener that forwards SDK events to the mediation
 * callback. destroy detaches that listener and drops the banner, so a later loadAd starts from an
 * empty field.
 */
package app.vk.mediation;

import app.logging.AdLog;
import app.remoteconfig.ExprOps;
import app.remoteconfig.ExprChecks;

import ad.config.AdRequestConfig;

import ad.view.AdError;

import android.app.Activity;
import android.content.Context;

import ads.AdOrder;
import ads.events.AdEventCallback;
import ads.base.BaseAdapter;

import app.config.ConfigStore;

import vk.banner.VkBanner;

/** Banner adapter. */
public final class VkBannerAdapter extends BaseAdapter {

    /**
     * Kept as the raw string from the settings; it is parsed to an int only when handed to the
     * banner, and the listener reads it again for every AdInfo it builds.
     */
    public String slotId;
    public AdRequestConfig serverData;

    public VkBanner bannerAd;

    @Override
    public String describe() {
        StringBuilder res = new StringBuilder("VKBanner@");
        return ExprOps.buildDescription(slotId, res);
    }

    @Override
    public void loadAd(Activity activity, AdOrder adConfig, AdEventCallback mediationListener) {
        ExprChecks.log("VKBanner:load");

        // A missing listener is checked last in the fallback: if a listener exists, every bad
        // argument is reported through onError; only when the listener itself is null is there
        // nowhere to report, so the method throws.
        if (activity == null || adConfig == null || adConfig.settings == null || mediationListener == null) {
            if (mediationListener != null) {
                mediationListener.onError(activity, new AdError("VKBanner:Please check params is right.", 1));
            } else {
                throw new IllegalArgumentException("VKBanner:Please check MediationListener is right.");
            }
            return;
        }
        if (!AdapterClassNames.initialized) {
            AdapterClassNames.initialized = true;
        }
        this.serverData = adConfig.settings;
        Context applicationContext = activity.getApplicationContext();
        try {
            this.slotId = (String) serverData.slotId;
            // A repeated load replaces the previous banner. Its listener is cleared before destroy
            // so the old instance cannot deliver events to the new request's callback.
            if (bannerAd != null) {
                bannerAd.setListener(null);
                bannerAd.destroy();
            }
            bannerAd = new VkBanner(activity.getApplicationContext());
            // Auto-refresh is on unless the config key "vk_b_refresh" is stored as false.
            bannerAd.setRefreshAd(ConfigStore.getBoolean(applicationContext, "vk_b_refresh", true));
            // A non-numeric slot such as "abc" throws NumberFormatException here. The catch below
            // reports it, and the listener is never attached.
            bannerAd.setSlotId(Integer.parseInt(slotId));

            bannerAd.setListener(new VkBannerListener(this, mediationListener, activity, applicationContext));
            bannerAd.load();
        } catch (Throwable tr) {
            mediationListener.onError(applicationContext, new AdError("VKBanner:load exception, please check log", 1));
            AdLog.getInstance().logError(tr);
        }
    }

    @Override
    public void destroy(Activity activity) {
        // Clearing the field makes a second destroy a no-op; failures are logged and never
        // rethrown to the caller.
        try {
            if (bannerAd != null) {
                bannerAd.setListener(null);
                bannerAd.destroy();
                bannerAd = null;
            }
            AdLog logger = AdLog.getInstance();
            activity.getApplicationContext();
            logger.log("VKBanner:destroy");
        } catch (Throwable tr) {
            AdLog logger = AdLog.getInstance();
            activity.getApplicationContext();
            logger.logError(tr);
        }
    }
}
