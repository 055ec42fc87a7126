package com.zipoapps.premiumhelper.performance

// Stands in for the premium SDK's startup timing tracker: it collects no startup data (a is null).
class StartupPerformanceTracker {
    val a: StartupData? = null

    class StartupData(var phStartTimestamp: Long)

    object a_2 {
        private val tracker = StartupPerformanceTracker()

        @JvmStatic
        fun a() = tracker
    }
}
