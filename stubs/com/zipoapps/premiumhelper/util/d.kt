package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

// Stands in for the premium SDK's lifecycle hook (obfuscated name): the next time a screen of the
// class named [name] resumes, it unregisters itself and runs [action] (an interstitial after a scan).
class d(val activity: Activity, val name: String, val action: () -> Unit) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(resumed: Activity) {
        if (resumed.javaClass.simpleName != name) return
        resumed.application.unregisterActivityLifecycleCallbacks(this)
        action()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
