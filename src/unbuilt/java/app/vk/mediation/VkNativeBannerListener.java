/*
 * Handles NativeBanner SDK callbacks for VkNativeAdAdapter and builds the mediation view for a
 * loaded banner. onAdLoaded holds the adapter's monitor, which its synchronized destroy also uses.
 * It reads banner info from the loader's holder, inflates the adapter's layoutId, fills the text
 * fields, and adds a square MediaView. It registers the clickable views through the loader and
 * wraps everything in the rootLayoutId layout. The built view, or an error if none was built, is
 * reported after the lock is released; click, show and no-ad events are forwarded with an AdInfo
 * tagged "VK"/"NB".
 */
package app.vk.mediation;

import ad.view.AdError;
import ad.view.AdLoadInfo;
import ad.view.NativeBannerHolder;

import ad.nativeinfo.NativeAdInfo;

import ad.media.MediaView;

import ad.core.AdResult;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AdInfo;
import ads.events.AdEventCallback;

import app.config.ConfigStore;
import app.logging.AdLog;

import view.NativeBanner;

import java.util.ArrayList;

/** NativeBanner event listener. */
public final class VkNativeBannerListener implements NativeBanner.Listener {

    public final VkNativeAdAdapter owner;
    public final Activity activity;
    public final AdEventCallback mediationListener;

    public VkNativeBannerListener(VkNativeAdAdapter owner, Activity activity, AdEventCallback callback) {
        this.owner = owner;
        this.activity = activity;
        this.mediationListener = callback;
    }

    @Override
    public void onAdClick() {
        // Logged before the null check, so the click is recorded even with no mediation listener.
        AdLog.getInstance().log("VKNativeBanner:onClick");
        if (mediationListener != null) {
            mediationListener.onClick(activity, new AdInfo("VK", "NB", owner.slotId));
        }
    }

    @Override
    public void onAdShown() {
        // Same order as clicks: log first, then forward if a listener exists.
        AdLog.getInstance().log("VKNativeBanner:onShow");
        if (mediationListener != null) {
            mediationListener.onShow(activity);
        }
    }

    @Override
    public void onAdLoaded(NativeAdInfo ad) {
        // Remains null if the adapter was destroyed, the text is blank or the build threw, and
        // each of these ends in the "getAdView failed" error.
        View mediationView = null;
        // Shares the adapter's monitor with destroy, so adLoader cannot become null between the
        // check and its use at registration.
        synchronized (owner) {
            if (owner.adLoader != null) {
                try {
                    NativeBannerHolder holder = owner.adLoader.holder;
                    NativeAdInfo adInfo;
                    if (holder == null) {
                        adInfo = null;
                    } else {
                        adInfo = holder.getBanner();
                    }
                    // Title and description are joined before the blank check. A banner whose
                    // title and description are both "" yields no view, so mediation gets an error
                    // instead.
                    if (!ConfigStore.isBlank(adInfo.title + adInfo.description)) {
                        View adView = LayoutInflater.from(activity).inflate(owner.layoutId, null);
                        TextView title = adView.findViewById(R.id.title);
                        TextView body = adView.findViewById(R.id.body);
                        Button cta = adView.findViewById(R.id.cta);
                        ImageView icon = adView.findViewById(R.id.icon);
                        // The icon is hidden and the media container shown; the MediaView added
                        // below carries the image.
                        icon.setVisibility(View.GONE);
                        LinearLayout layoutMedia = adView.findViewById(R.id.layoutMedia);
                        layoutMedia.setVisibility(View.VISIBLE);

                        title.setText(adInfo.title);
                        body.setText(adInfo.description);
                        cta.setText(adInfo.ctaText);

                        MediaView mediaView = new MediaView(activity);
                        // The same dimension gives both the width and height, so the media area is
                        // square.
                        int sizeInPixels = activity.getResources().getDimensionPixelSize(R.dimen.vk_layout_img_msize);
                        layoutMedia.addView(mediaView, new LinearLayout.LayoutParams(sizeInPixels, sizeInPixels));

                        // All four views are passed to the loader as clickable when the view is
                        // registered.
                        ArrayList<View> clickableViews = new ArrayList<>();
                        clickableViews.add(title);
                        clickableViews.add(body);
                        clickableViews.add(cta);
                        clickableViews.add(mediaView);

                        // Registration goes through the loader itself with no ad-choices argument,
                        // unlike the NativeAd path, which registers through the holder with a
                        // position.
                        owner.adLoader.registerView(adView, clickableViews);

                        // Mediation receives this outer root view, with the filled ad view added
                        // to its rootLayout container.
                        mediationView = LayoutInflater.from(activity).inflate(owner.rootLayoutId, null);
                        LinearLayout rootLayout = mediationView.findViewById(R.id.rootLayout);
                        rootLayout.addView(adView);
                    }
                } catch (Throwable tr) {
                    AdLog.getInstance().logError(tr);
                }
            }
        }

        // Reported outside the lock, so the mediation callback never runs while the adapter's
        // monitor is held.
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
    public void onNoAd(AdResult result) {
        if (mediationListener != null) {
            mediationListener.onError(activity, new AdError("VKNativeBanner:onNoAd errorCode:" + ((AdLoadInfo) result).errorCode + " " + ((AdLoadInfo) result).errorMessage, 1));
        }
        AdLog.getInstance().log("VKNativeBanner:onNoAd errorCode:" + ((AdLoadInfo) result).errorCode + " "+ ((AdLoadInfo) result).errorMessage);
    }
}
