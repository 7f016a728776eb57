/*
 * Prepares a native ad result for use. If the ad has no banners of its own, it either reports
 * NO_AD and yields null, or hands the banners of each successful NativeAd2 in the pending batch to
 * the shared ViewTracker. If it has banners, it tracks them, prepares their images and sorts media
 * into an image list and a video list according to viewCount. Each non-empty list is then passed
 * to its own helper, which is called with the context.
 */
package ad.view;

import android.content.Context;

import ui.adapter.MyTargetHelper;
import media.AdImage;
import media.AdVideo;
import app.stats.ProxyHandler;

import java.util.ArrayList;

public final class ViewabilityRenderer extends MyTargetHelper {

    public final ViewTracker viewTracker = ViewTracker.INSTANCE;

    public ViewabilityRenderer() {
        super(0);
    }

    @Override
    public final AdState prepareAdRequest(AdState item, AdSlot adRequestParams, ProxyHandler adLoadCallback,
                                          Context context) {
        // The cast requires the item to be a NativeAd2.
        NativeAd2 nativeAd = (NativeAd2) item;
        ArrayList<NativeBanner> firstAd = nativeAd.getBanners();
        if (firstAd.isEmpty()) {
            ResponseBatch requestToCache = nativeAd.pendingRequest;
            if (requestToCache == null || requestToCache.responses.isEmpty()) {
                adLoadCallback.setOnce(AdLoadInfo.NO_AD);
                nativeAd = null;
            } else {
                long timeToCache = nativeAd.cacheTime;
                // Failed responses and results of another type are skipped, and every banner
                // tracked here gets the outer ad's cache time.
                for (ServerResponse serverResponse : (ArrayList<ServerResponse>) requestToCache.responses) {
                    if (serverResponse.isSuccessful()) {
                        AdState serverResponseItem = serverResponse.result;
                        if (serverResponseItem instanceof NativeAd2) {
                            viewTracker.track(((NativeAd2) serverResponseItem).getBanners(), timeToCache);
                        }
                    }
                }
            }
        } else {
            ArrayList<MediaWithStats> mediaToLoadWithStats = new ArrayList<>();
            ArrayList<MediaWithStats> statsToSend = new ArrayList<>();
            // Modes 0 and 1 preload images, modes 0 and 2 send video stats.
            boolean prefetchMedia = adRequestParams.viewCount == 0 ||
                    adRequestParams.viewCount == 1;
            viewTracker.track(firstAd, nativeAd.cacheTime);
            for (NativeBanner ad2 : firstAd) {
                StatCallback callback = ad2.statCallback;
                VideoBanner videoBanner = ad2.videoBanner;
                if (videoBanner != null) {
                    AdVideo statsVideoBanner = (AdVideo) videoBanner.mediaData;
                    // Besides the mode, a video needs media data and its shouldPrefetch flag to
                    // join the stats list.
                    if (statsVideoBanner != null &&
                            (adRequestParams.viewCount == 0 ||
                                    adRequestParams.viewCount == 2) &&
                            statsVideoBanner.shouldPrefetch) {
                        statsToSend.add(new MediaWithStats(statsVideoBanner, callback));
                    }
                }
                AdImage itemImage = ad2.image;
                // prepare() runs on every image in any mode, and only the queuing depends on
                // prefetchMedia. For example, viewCount 3 prepares images but queues none of them.
                if (itemImage != null) {
                    itemImage.prepare();
                    if (prefetchMedia) mediaToLoadWithStats.add(new MediaWithStats(itemImage, callback));
                }
                AdImage icon = ad2.icon;
                if (icon != null) {
                    icon.prepare();
                    if (prefetchMedia) mediaToLoadWithStats.add(new MediaWithStats(icon, callback));
                }
                for (NativeCard itemBannerNative : (ArrayList<NativeCard>) ad2.getCards()) {
                    AdImage banner = itemBannerNative.image;
                    if (banner != null) {
                        banner.prepare();
                        if (prefetchMedia) mediaToLoadWithStats.add(new MediaWithStats(banner, callback));
                    }
                }
                com.my.target.l_2 media = ad2.imageHolder;
                if (media != null) {
                    AdImage image = media.a;
                    image.prepare();
                    if (prefetchMedia) mediaToLoadWithStats.add(new MediaWithStats(image, callback));
                }
                AdImage videoPoster = ad2.videoPoster;
                // Video posters are queued in every mode, so the image list can be non-empty even
                // when prefetchMedia is false.
                if (videoPoster != null) {
                    mediaToLoadWithStats.add(new MediaWithStats(videoPoster, callback));
                }
            }
            // An empty list creates no helper. The image helper gets the slot id and a null d,
            // unlike the single-banner prefetcher, which passes a banner id.
            if (mediaToLoadWithStats.size() > 0) {
                com.my.target.a_2 imageCacheDownloader = new com.my.target.a_2(mediaToLoadWithStats);
                imageCacheDownloader.c = adRequestParams.slotId;
                imageCacheDownloader.d = null;
                imageCacheDownloader.b(context);
            }
            if (statsToSend.size() > 0) {
                com.my.target.A0_2 statsWrapper = new com.my.target.A0_2(statsToSend);
                statsWrapper.a(context);
            }
        }
        return nativeAd;
    }
}
