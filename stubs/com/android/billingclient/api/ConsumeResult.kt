// Stands in for billing-ktx's ConsumeResult (billing-ktx is not served).
package com.android.billingclient.api

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)
