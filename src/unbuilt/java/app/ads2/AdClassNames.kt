/*
 * Holds the fully qualified JVM class names of six ad classes, computed when the object is first
 * initialized.
 */
package app.ads2

object AdClassNames {
    val bannerAdName:String= BannerAd::class.java.name
    val nativeAdName:String= NativeAd2::class.java.name
    val rewardedAdName:String= RewardedAd::class.java.name
    val interstitialAdName:String= AdManagerInterstitial::class.java.name
    val appOpenAdName:String= AppOpenAd::class.java.name
    val adManagerBannerName:String= AdManagerBanner::class.java.name
}
