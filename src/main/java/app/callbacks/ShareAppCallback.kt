/*
 * Serves four callback roles from one object, each casting target to what it needs: a one-argument
 * lambda, a ViewConfiguration, the settings fragment or a CountDownLatch. The preference-click
 * path builds a plain-text share intent holding the app's store link and opens a chooser.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.view.ViewConfiguration

import androidx.core.util.Supplier
import androidx.fragment.app.Fragment
import androidx.preference.Preference

import appcore.AppController

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.K_2

import io.reactivex.functions.Consumer

import ui.scan.SettingsFragment

// The type of target depends on the callback interface this instance is used through.
class ShareAppCallback(val target: Any?) :
    Consumer<Any?>,
    Continuation<Any?, Any?>,
    Supplier<Int>,
    Preference.OnPreferenceClickListener {

    override fun accept(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val action = target as (Any?) -> Any?
        action(value)
    }

    override fun get(): Int {
        // Supplies the device's scaled maximum fling velocity, in pixels per second.
        return (target as ViewConfiguration).scaledMaximumFlingVelocity
    }

    /**
     * Returns true so the click counts as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment: Fragment = target as SettingsFragment
        K_2.d()
        val context: Context = fragment.requireContext()
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=" + context.packageName + "&referrer=utm_source%3Dshare_my_app"
        )
        intent.setType("text/plain")
        context.startActivity(Intent.createChooser(intent, null))
        // Tells the app controller about the external activity only after the chooser has been
        // started.
        AppController.getInstance().onExternalActivityStarted()
        return true
    }

    /**
     * Counts the latch down once for each completed task, whether it succeeded or failed. Waiters
     * are released when the count reaches zero, and the method always returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
