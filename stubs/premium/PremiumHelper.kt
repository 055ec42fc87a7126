package premium

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog

// Stands in for the premium SDK's helper as the settings screen and the rate dialog reach it: the
// stored rate answer, analytics (which records nothing) and the rate dialog.
object PremiumHelper {
    val preferences = Preferences()
    val analytics = Analytics()
    val dialogs = Dialogs()

    @JvmStatic
    fun getInstance() = this

    class Preferences {
        /** The last rate answer ("positive" or "negative"), null before any. */
        var rateResponse: String? = null

        fun saveRateResponse(response: String) {
            rateResponse = response
        }

        /** The same, under the name the obfuscated callers use (W4.k's f). */
        fun k(response: String) = saveRateResponse(response)
    }

    class Analytics {
        fun logEvent(name: String, vararg params: Bundle) {}

        /** A purchase started from [source] for [sku] (W4.k's h). */
        fun m(source: String, sku: String) {}
    }

    class Dialogs {
        /** Shows the rate dialog; the settings screen passes no theme (-1), source or listener. */
        fun show(manager: FragmentManager, theme: Int, source: String?, listener: Any?) =
            RateBarDialog().show(manager, "RATE_DIALOG")
    }
}
