package premium

import android.app.Application
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

// Stands in for the premium SDK's instance, created once by App.onCreate with its configuration.
// Its ads load nothing and show nothing.
class Ads(val application: Application, val configuration: PremiumHelperConfiguration) {
    fun prepare() {}

    fun showInterstitialAd() {}

    companion object PremiumHelperCompanion {
        @JvmField
        var instance: Ads? = null

        @JvmStatic
        fun initialize(ads: Ads) {}

        @JvmStatic
        fun getInstance() = instance!!
    }
}
