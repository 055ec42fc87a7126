/*
 * Its Builder keeps the ad unit ids it is given; an unset interstitial is an empty string, the
 * other ids are null, and build always leaves testAdvertisingIds null.
 */
package com.zipoapps.ads.config

// Stands in for the premium SDK's ad unit configuration, as App.onCreate builds and reads it.
class AdManagerConfiguration(
    val banner: String?,
    val interstitial: String,
    val native: String?,
    val rewarded: String?,
    val exit_banner: String?,
    val exit_native: String?,
    val testAdvertisingIds: List<String>?
) {
    class Builder {
        private var banner: String? = null
        private var interstitial = ""
        private var native: String? = null
        private var rewarded: String? = null
        private var exitBanner: String? = null
        private var exitNative: String? = null

        fun bannerAd(id: String) = apply { banner = id }
        fun interstitialAd(id: String) = apply { interstitial = id }
        fun rewardedAd(id: String) = apply { rewarded = id }
        fun nativeAd(id: String) = apply { native = id }
        fun exitBannerAd(id: String) = apply { exitBanner = id }
        fun exitNativeAd(id: String) = apply { exitNative = id }
        fun build() = AdManagerConfiguration(banner, interstitial, native, rewarded, exitBanner, exitNative, null)
    }
}
