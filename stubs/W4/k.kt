package W4

import premium.PremiumHelper

// Stands in for the premium SDK's helper under its obfuscated name, as StartButtonClickListener and
// the rate dialog's negative button reach it: f the rate preferences, g.d the app config (a release
// build, never debug mode), h analytics.
class k {
    val f = PremiumHelper.preferences
    val g = Configuration()
    val h = PremiumHelper.analytics

    class Configuration {
        val d = AppConfig()
    }

    class AppConfig {
        fun isDebugMode() = false
    }

    object a_2 {
        @JvmStatic
        fun a() = k()
    }
}
