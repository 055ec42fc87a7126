// Stands in for the ads SDK's logger (k logs at error level).
package B0

object f0_2 { @JvmStatic fun k(message: String) { android.util.Log.e("Ads", message) } }
