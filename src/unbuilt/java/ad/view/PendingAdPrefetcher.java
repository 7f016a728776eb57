/*
 * Checks a banner response before it is handed on. With no banner, the response survives only if
 * its pending batch has responses. Otherwise NO_AD is reported once through the handler and null
 * is returned. When the banner has an image holder, that single image, the slot id and the banner
 * id go to com.my.target.a_2, whose b is then called with the context.
 */
package ad.view;

import android.content.Context;

import ui.adapter.MyTargetHelper;
import media.AdImage;
import app.stats.ProxyHandler;

import java.util.ArrayList;

public final class PendingAdPrefetcher extends MyTargetHelper {
    @Override
    public final AdState prepareAdRequest(AdState item, AdSlot useCache, ProxyHandler handler, Context context) {
        // The cast requires every item reaching this helper to be a BannerResponse.
        BannerResponse pendingBannerResponse = (BannerResponse) item;

        Banner loadedBanner = pendingBannerResponse.banner;
        if (loadedBanner == null) {
            ResponseBatch requestToCache = pendingBannerResponse.pendingRequest;
            if (requestToCache == null || requestToCache.responses.isEmpty()) {
                handler.setOnce(AdLoadInfo.NO_AD);
                pendingBannerResponse = null;
            }
        } else {
            com.my.target.l_2 icon = loadedBanner.imageHolder;
            if (icon != null) {
                AdImage image = icon.a;
                ArrayList<AdImage> imageList = new ArrayList<>();
                imageList.add(image);
                com.my.target.a_2 imageCacheDownloader = com.my.target.a_2.a(imageList);
                imageCacheDownloader.c = useCache.slotId;
                imageCacheDownloader.d = loadedBanner.bannerId;
                imageCacheDownloader.b(context);
            }
        }
        return pendingBannerResponse;
    }

    public PendingAdPrefetcher() {
        super(0);
    }
}
