package premium

// Stands in for the premium SDK's trigger that shows an interstitial when run; it shows nothing.
class InterstitialTrigger(val ads: Ads) : () -> Unit {
    override fun invoke() = ads.showInterstitialAd()
}
