/*
 * Chooses and builds the banner layout for an ad. createView picks one of three layouts from what
 * the ad carries. Every layout gets the same RenderCache, which is created once per factory from
 * its context.
 */
package ad.view;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdViewFactory {
    public final com.my.target.Z_2 adEngine;
    public final Context context;
    public boolean enabled = true;
    public final SlotConfig slotConfig;
    public final RenderCache renderCache;

    public AdViewFactory(SlotConfig slotConfig, com.my.target.Z_2 adEngine, Context context) {
        this.slotConfig = slotConfig;
        this.adEngine = adEngine;
        this.context = context;
        renderCache = new RenderCache(context);
    }

    public final AdLayout createView(BannerAd ad, BannerSlot bannerSlot, ContentView contentView, FrameLayout container, com.my.target.E_2 listener) {
        // A non-empty item list wins over media content, and only the first item decides whether
        // the layout is built as the video variant.
        if (!ad.items.isEmpty()) {
            boolean isVideo = ((BannerItem) ad.items.get(0)).isVideo;
            return new BannerLayout(isVideo, bannerSlot, contentView, listener, container, renderCache, context);
        }
        if (ad.mediaContent != null) {
            MediaBannerLayout bannerView = new MediaBannerLayout(bannerSlot, contentView, listener, container, renderCache, context);
            // Children are added in this fixed order with the content view last. The other two
            // branches add no children here.
            bannerView.addView(bannerView.mediaView);
            bannerView.addView(bannerView.headerView);
            bannerView.addView(bannerView.bodyView);
            bannerView.addView(bannerView.footerView);
            bannerView.addView(contentView);
            return bannerView;
        }
        return new SimpleBannerLayout(bannerSlot, contentView, listener, container, renderCache, context);
    }
}
