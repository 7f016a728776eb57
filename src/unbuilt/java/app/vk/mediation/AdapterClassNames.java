/*
 * Holds the fully qualified class names of the six VK adapter classes, resolved once when this
 * class loads, plus a shared flag that the load methods in this package set.
 */
package app.vk.mediation;

/**
 * Static cache for adapter class name strings.
 */
public final class AdapterClassNames {

    public static final String bannerAdapterClassName = VkBannerAdapter.class.getName();
    public static final String nativeCardAdapterClassName = VkNativeCardAdapter.class.getName();
    public static final String nativeAdAdapterClassName = VkNativeAdAdapter.class.getName();
    public static final String nativeBannerAdapterClassName = VkNativeBannerAdapter.class.getName();
    public static final String interstitialAdapterClassName = VkInterstitialAdapter.class.getName();
    public static final String videoAdapterClassName = VkVideoAdapter.class.getName();

    /**
     * The load methods shown only ever set this to true, on their first call that passes parameter
     * validation.
     */
    public static boolean initialized = false;
}
