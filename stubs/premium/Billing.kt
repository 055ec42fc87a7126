package premium

import android.app.Activity

// Stands in for the premium SDK's billing: it sells nothing, so every purchase answers unpaid.
object Billing {
    fun purchase(activity: Activity, sku: String) = false
}
