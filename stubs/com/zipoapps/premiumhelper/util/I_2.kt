package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Stands in for the premium SDK's coroutine (obfuscated name) that opens this app's store page after
// a positive rate answer; fromRateBar says where the answer came from.
class I_2(val fromRateBar: Boolean, val activity: Activity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
    }
}
