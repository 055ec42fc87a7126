/*
 * Start-button handler for StartLikeProActivity that does nothing while activity.c is null. In
 * debug mode with an empty offer.a, the click only calls activity.o(). In every other case, the
 * offer goes through premiumHelper.h.m and then CoroutineLauncher.launch, using the activity's
 * lifecycleScope.
 */
package app.premium.onboarding

import W4.k
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import helpers.CoroutineLauncher

internal class StartButtonClickListener(
    private val activity: StartLikeProActivity,
    private val premiumHelper: k) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.c?.also { offer ->
            val debugMode = premiumHelper.g.d.isDebugMode()
            when {
                debugMode && offer.a.isEmpty() ->
                    activity.o()
                else -> {
                    // Otherwise "onboarding" and offer.a go to h.m before CoroutineLauncher.launch is called.
                    premiumHelper.h.m("onboarding", offer.a)
                    CoroutineLauncher.launch(activity.lifecycleScope, null, StartLikeProActivity.a(premiumHelper, activity, offer, null), 3)
                }
            }
        }
    }
}
