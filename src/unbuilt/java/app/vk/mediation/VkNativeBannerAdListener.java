/*
 * Handles NativeAd SDK callbacks for VkNativeBannerAdapter and turns a loaded ad into one view for
 * mediation. onLoad runs under the adapter's monitor, the same one its destroy uses. It reads the
 * holder's banner info, inflates the adapter's layoutId, fills title, body and call-to-action
 * text, adds a MediaView, and registers the clickable views through the holder. It then wraps the
 * result in the rootLayoutId layout. Show, click and no-ad events are forwarded with an AdInfo
 * tagged "VK"/"NB"; video events are only logged.
 */
package app.vk.mediation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.view.AdError;
import ad.view.AdLoadInfo;
import ad.view.NativeAdBinder;
import ad.view.NativeAdHolder;

import ad.nativeinfo.NativeAdInfo;
import ad.nativeinfo.NativeAdSnapshot;

import ad.media.MediaView;

import ad.core.AdResult;

import ads.AdInfo;
import ads.events.AdEventCallback;

import app.config.ConfigStore;
import app.logging.AdLog;
import app.remoteconfig.ExprChecks;

import view.NativeAd;

import java.util.ArrayList;

/** NativeAd event listener. */
public final class VkNativeBannerAdListener implements NativeAd.Listener {

    public final VkNativeBannerAdapter owner;
    public final Activity activity;
    public final AdEventCallback mediationListener;

    public VkNativeBannerAdListener(VkNativeBannerAdapter owner, Activity activity, AdEventCallback callback) {
        this.owner = owner;
        this.activity = activity;
        this.mediationListener = callback;
    }

    @Override
    public void onShow(NativeAd ad) {
        // The log line is written before the null check, so it appears even without a mediation
        // listener.
        AdLog.getInstance().log("VKNativeBanner:onShow");

        if (mediationListener != null) {
            mediationListener.onShow(activity);
        }
    }

    @Override
    public void onVideoPlay(NativeAd ad) {
        ExprChecks.log("VKNativeBanner:onVideoPlay");
    }

    @Override
    public void onVideoPause(NativeAd ad) {
        ExprChecks.log("VKNativeBanner:onVideoPause");
    }

    @Override
    public void onVideoComplete(NativeAd ad) {
        ExprChecks.log("VKNativeBanner:onVideoComplete");
    }

    @Override
    public void onLoad(NativeAdSnapshot snapshot, NativeAd ad) {
        // Stays null whenever no view is built: the adapter was destroyed, the text is blank, or
        // the build threw. Any of these becomes the "getAdView failed" error below.
        View mediationView = null;
        // Locking on the adapter matches its synchronized destroy, so nativeAd cannot be cleared
        // halfway through the build.
        synchronized (owner) {
            if (owner.nativeAd != null) {
                try {
                    NativeAdHolder holder = owner.nativeAd.holder;
                    NativeAdInfo adInfo;
                    if (holder == null) {
                        adInfo = null;
                    } else {
                        adInfo = holder.getBanner();
                    }
                    // A view is built only when title and description together are not blank. For
                    // example, "" plus "" gives "", so no view is built and mediation receives an
                    // error.
                    if (!ConfigStore.isBlank(adInfo.title + adInfo.description)) {
                        View adView = LayoutInflater.from(activity).inflate(owner.layoutId, null);
                        TextView title = adView.findViewById(R.id.title);
                        TextView body = adView.findViewById(R.id.body);
                        Button cta = adView.findViewById(R.id.cta);
                        ImageView icon = adView.findViewById(R.id.icon);
                        // The icon slot is hidden and the media container shown; the image is
                        // carried by the MediaView added below.
                        icon.setVisibility(View.GONE);
                        LinearLayout layoutMedia = adView.findViewById(R.id.layoutMedia);
                        layoutMedia.setVisibility(View.VISIBLE);

                        title.setText(adInfo.title);
                        body.setText(adInfo.description);
                        cta.setText(adInfo.ctaText);

                        MediaView mediaView = new MediaView(activity);
                        // A dimension resource converted to pixels, used as both the width and
                        // height of the square MediaView.
                        int sizeInPixels = activity.getResources().getDimensionPixelSize(R.dimen.vk_layout_img_msize);
                        layoutMedia.addView(mediaView, new LinearLayout.LayoutParams(sizeInPixels, sizeInPixels));

                        // Title, body, call-to-action and media view are all passed as clickable
                        // views when the view is registered.
                        ArrayList<View> clickableViews = new ArrayList<>();
                        clickableViews.add(title);
                        clickableViews.add(body);
                        clickableViews.add(cta);
                        clickableViews.add(mediaView);

                        NativeAd current = owner.nativeAd;
                        NativeAdBinder.configureNativeAdView(adView, current);
                        NativeAdHolder currentHolder = current.holder;
                        // With no holder the view is still returned to mediation, only without
                        // registration.
                        if (currentHolder != null) {
                            currentHolder.registerView(adView, clickableViews, current.adChoicesPosition, null);
                        }

                        // The root layout from rootLayoutId is the view mediation receives; the
                        // filled ad view is added inside its rootLayout container.
                        mediationView = LayoutInflater.from(activity).inflate(owner.rootLayoutId, null);
                        LinearLayout rootLayout = mediationView.findViewById(R.id.rootLayout);
                        rootLayout.addView(adView);
                    }
                } catch (Throwable tr) {
                    AdLog.getInstance().logError(tr);
                }
            }
        }

        // The mediation callback runs after the lock is released, so mediation code never runs
        // while holding the adapter's monitor.
        if (mediationListener != null) {
            if (mediationView != null) {
                mediationListener.onLoad(activity, mediationView, new AdInfo("VK", "NB", owner.slotId));
                AdLog.getInstance().log("VKNativeBanner:onLoad");
            } else {
                mediationListener.onError(activity, new AdError("VKNativeBanner:getAdView failed", 1));
            }
        }
    }

    @Override
    public void onNoAd(AdResult result, NativeAd ad) {
        if (mediationListener != null) {
            mediationListener.onError(activity, new AdError("VKNativeBanner:onNoAd errorCode:" + ((AdLoadInfo) result).errorCode + " " + ((AdLoadInfo) result).errorMessage, 1));
        }
        AdLog.getInstance().log("VKNativeBanner:onNoAd errorCode:" + ((AdLoadInfo) result).errorCode + " "+ ((AdLoadInfo) result).errorMessage);
    }

    @Override
    public void onClick(NativeAd ad) {
        AdLog.getInstance().log("VKNativeBanner:onClick");
        if (mediationListener != null) {
            mediationListener.onClick(activity, new AdInfo("VK", "NB", owner.slotId));
        }

    }
}
