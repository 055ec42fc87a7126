/*
 * Sets up the application at process start: the ad ID provider, the theme and night mode, then
 * premium and ad settings gathered into builder fields and the string map b. The gathered values
 * are then checked, and a missing required value throws and stops startup. Only after every check
 * passes is the configuration built and the Ads singleton created and initialized once, under a
 * lock on its companion.
 */
package com.example.barcodegenerator

import strings.StringChecks
import premium.Ads
import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker
import config.AppConfig
import rating.RateDialogStyle
import rating.SupportEmails
import rating.RateHelper
import adconfig.AdIds
import adids.AdIdProvider
import adids.AdIdStore
import di.Dependencies

class App: Application() {
    override fun onCreate() {
        super.onCreate()
        // Set before the Ads instance is created at the end of onCreate.
        AdIds.provider = AdIdProvider(AdIdStore(), 0)

        Dependencies.settings(this).applyTheme(Dependencies.settings(this).getTheme())
        // Night mode is forced on or off from the stored setting; it is never left to follow the
        // system.
        if(Dependencies.settings(this).isDarkTheme()) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Configure Premium Helper Instance
        val builder = PremiumHelperConfiguration.a_2(0)
        // Required: the first check below throws when this is null.
        builder.i = BottomTabsActivity::class.java
        builder.b[AppConfig.MAIN_SKU.key] = getString(2131952231)
        // Each of the three layout arrays must be non-empty unless builder.l is true.
        builder.d = intArrayOf(R.layout.activity_start_like_pro)
        builder.g = intArrayOf(2131558440)
        builder.h = intArrayOf(2131558441)

        val rateDialogType = AppConfig.RateDialogType.STARS
        val rateIntentFlow = RateHelper.RateMode.VALIDATE_INTENT
        val customLayout = RateDialogStyle(2131100523, null, null, null, null, null)
        val supportEmail = getString(2131952260)
        val secondSupportEmail = getString(2131952261)
        // The rate type here is STARS, not THUMBSUP, so both support email strings must be
        // non-blank or an IllegalStateException aborts onCreate; THUMBSUP would store no emails.
        val supportEmails = if (rateDialogType != AppConfig.RateDialogType.THUMBSUP) {
            if (StringChecks.isBlank(supportEmail) || StringChecks.isBlank(secondSupportEmail)) {
                throw IllegalStateException("Support emails are mandatory when rate type is : " + rateDialogType.name)
            }
            SupportEmails(supportEmail, secondSupportEmail)
        } else {
            null
        }
        builder.b[AppConfig.RATE_DIALOG_TYPE.key] = rateDialogType.name
        builder.m = customLayout
        builder.b[AppConfig.RATE_DIALOG_MODE.key] = rateIntentFlow.name
        if (supportEmails != null) {
            builder.a(AppConfig.SUPPORT_EMAIL, supportEmails.primary)
            builder.a(AppConfig.SUPPORT_EMAIL_SECONDARY, supportEmails.secondary)
        }
        // Entries in b are strings, so the session count and the flags below are stored as text.
        builder.b[AppConfig.RATE_DIALOG_SESSIONS.key] = 3.toString()

        val configuration = AdManagerConfiguration.Builder().bannerAd(getString((R.string.banner_id))).interstitialAd(getString((R.string.inter_id))).rewardedAd(getString((R.string.rewarded_id))).nativeAd(getString((R.string.native_id))).exitBannerAd(getString((R.string.exit_banner_id))).exitNativeAd(getString((R.string.exit_native_id))).build()
        // A null optional unit becomes an empty string, which the later isNullOrEmpty check treats
        // as missing.
        builder.b[AppConfig.AD_UNIT_BANNER.key] = configuration.banner ?: ""
        // The interstitial unit is stored as given, with no empty-string fallback.
        builder.b[AppConfig.AD_UNIT_INTERSTITIAL.key] = configuration.interstitial
        builder.b[AppConfig.AD_UNIT_NATIVE.key] = configuration.native ?: ""
        builder.b[AppConfig.AD_UNIT_REWARDED.key] = configuration.rewarded ?: ""
        builder.b[AppConfig.AD_UNIT_EXIT_BANNER.key] = configuration.exit_banner ?: ""
        builder.b[AppConfig.AD_UNIT_EXIT_NATIVE.key] = configuration.exit_native ?: ""
        val testAdvertisingIds = configuration.testAdvertisingIds
        if (testAdvertisingIds != null) {
            // Test advertising IDs go into the n bundle only when the configuration supplies them.
            builder.n.putStringArray("test_advertising_ids", testAdvertisingIds.toTypedArray())
        }
        builder.a(AppConfig.ADMOB_CONFIGURED, true)
        builder.b[AppConfig.INTERSTITIAL_ON_START.key] = false.toString()

        val cappingType = AppConfig.CappingType.SESSION
        // Both capping rules use SESSION type, 30 seconds for the primary and 120 seconds for the
        // secondary.
        builder.a(AppConfig.INTERSTITIAL_CAPPING_SECONDS, 30L)
        builder.a(AppConfig.INTERSTITIAL_CAPPING_TYPE, cappingType)
        builder.k = false
        builder.a(AppConfig.SECONDARY_CAPPING_SECONDS, 120L)
        builder.a(AppConfig.SECONDARY_CAPPING_TYPE, cappingType)
        builder.b[AppConfig.TERMS_URL.key] = getString(2131952264)
        builder.b[AppConfig.PRIVACY_URL.key] = getString(2131952242)

        // Validate the collected configuration before creating the instance
        if (builder.i == null) {
            throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
        }
        // When l is true the layout checks are skipped.
        val l = builder.l
        if (!l && builder.d.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
        }
        if (!l && builder.g.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
        }
        if (!l && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
        }
        val values = builder.b
        if (values[AppConfig.MAIN_SKU.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
        }
        val oneTimeOffer = values[AppConfig.ONETIME_OFFER.key]
        val strikethroughOffer = values[AppConfig.ONETIME_OFFER_STRIKETHROUGH.key]
        // A one-time SKU key may be absent but not present and empty; e.g. ONETIME_OFFER set to an
        // empty string throws, while leaving it unset passes.
        if ((oneTimeOffer != null && oneTimeOffer.isEmpty()) || (strikethroughOffer != null && strikethroughOffer.isEmpty())) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        val oneTime = values[AppConfig.ONETIME_OFFER.key]
        // A non-empty one-time SKU also needs a non-empty strikethrough SKU.
        if (oneTime != null && oneTime.length > 0 && values[AppConfig.ONETIME_OFFER_STRIKETHROUGH.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        if (!l && values[AppConfig.ONETIME_OFFER.key] != null && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
        }
        // Fails only when both the banner and the interstitial units are null or empty; one of
        // them is enough.
        if (values[AppConfig.AD_UNIT_BANNER.key].isNullOrEmpty() && values[AppConfig.AD_UNIT_INTERSTITIAL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("Please provide ads configuration.")
        }
        if (values[AppConfig.TERMS_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
        }
        if (values[AppConfig.PRIVACY_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
        }
        if (values[AppConfig.RATE_DIALOG_TYPE.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: RateDialog is not configured")
        }
        // Applies only when ADS_PROVIDER is the text APPLOVIN, which then also requires an MREC
        // unit.
        if (values[AppConfig.ADS_PROVIDER.key] == "APPLOVIN" && values[AppConfig.APPLOVIN_MREC_AD_UNIT.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined")
        }

        // builder.i is non-null here because of the first check; the slots this code does not fill
        // get null or false.
        val premiumConfiguration = PremiumHelperConfiguration(builder.i!!, null, null, builder.c, builder.d, null,
            null, builder.g, builder.h, false, builder.k, builder.l, builder.m, builder.n, builder.b)
        // Double-checked locking on the companion: the outer check skips the lock once an instance
        // exists, and the inner one stops a thread that waited on the lock from creating a second
        // instance.
        if (Ads.instance == null) {
            synchronized(Ads.PremiumHelperCompanion) {
                if (Ads.instance == null) {
                    // The startup timestamp is recorded just before construction, and only when
                    // the tracker holds data.
                    val startupData = StartupPerformanceTracker.a_2.a().a
                    if (startupData != null) {
                        startupData.phStartTimestamp = System.currentTimeMillis()
                    }
                    val ads = Ads(this, premiumConfiguration)
                    // The instance is stored before initialize runs on it.
                    Ads.instance = ads
                    Ads.initialize(ads)
                }
            }
        }
    }
}
