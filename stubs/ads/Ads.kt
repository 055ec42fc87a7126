package ads

// Stands in for the premium SDK's ads entry point: the same instance as premium.Ads, which shows nothing.
object Ads {
    @JvmStatic
    fun getInstance() = premium.Ads.getInstance()
}
