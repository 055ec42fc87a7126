package com.zipoapps.premiumhelper.configuration.appconfig

import android.os.Bundle
import config.AppConfig
import rating.RateDialogStyle

// Stands in for the premium SDK's configuration and its builder a_2, as App.onCreate fills, checks and
// passes them on (unnamed a2..a10: what App.kt passes as null/false). values holds every AppConfig
// key as a string.
class PremiumHelperConfiguration(
    val mainActivityClass: Class<*>,
    val a2: Any?,
    val a3: Any?,
    val c: Any?,
    val startLikeProLayouts: IntArray,
    val a6: Any?,
    val a7: Any?,
    val relaunchPremiumLayouts: IntArray,
    val relaunchOneTimeLayouts: IntArray,
    val a10: Boolean,
    val k: Boolean,
    val l: Boolean,
    val rateDialogStyle: RateDialogStyle?,
    val n: Bundle,
    val values: Map<String, String>
) {
    /** The builder: i the main activity, d/g/h the start-like-pro and relaunch layouts, b the values. */
    class a_2(flags: Int) {
        val b = HashMap<String, String>()
        var c: Any? = null
        var d = IntArray(0)
        var g = IntArray(0)
        var h = IntArray(0)
        var i: Class<*>? = null
        var k = false
        var l = false
        var m: RateDialogStyle? = null
        val n = Bundle()

        /** Stores [value] under the key of [param], as a string. */
        fun a(param: AppConfig, value: Any) {
            b[param.key] = value.toString()
        }
    }
}
