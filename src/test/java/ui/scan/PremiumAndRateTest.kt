/*
 * Checks the premium offer and the rate dialog that are reached from the settings tab. settings()
 * opens the tab, idles and clears the queue of started activities, so nextStartedActivity later
 * returns only what the test's own clicks start. The premium test replays the offer intent once
 * per close button. The rate test answers the dialog three times and reads the response
 * PremiumHelper stored after each answer.
 */
package ui.scan

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import premium.PremiumHelper

@RunWith(RobolectricTestRunner::class)
class PremiumAndRateTest {
    private val activity = Robolectric.buildActivity(BottomTabsActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun settings(): SettingsFragment {
        activity.requireViewById<View>(R.id.navigation_tabs_settings).performClick()
        idle()
        shadowOf(activity).clearNextStartedActivities()
        return activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as SettingsFragment
    }

    @Test
    fun premiumOfferStaysUnpaidAndCloses() {
        settings().binding!!.buttonPremium.performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(StartLikeProActivity::class.java.name, intent.component!!.className)
        for (close in listOf(R.id.start_like_pro_close, R.id.start_like_pro_later)) {
            // A new offer screen is built for each close button, since the previous one is
            // finished by its close.
            val offer = Robolectric.buildActivity(StartLikeProActivity::class.java, intent).setup().get()
            offer.requireViewById<View>(R.id.start_like_pro_button).performClick()
            idle()
            // The purchase click ends with the unpaid status text, and the screen stays open.
            assertEquals(offer.getString(R.string.start_like_pro_unpaid),
                offer.requireViewById<TextView>(R.id.start_like_pro_status).text.toString())
            assertFalse(offer.isFinishing)
            offer.requireViewById<View>(close).performClick()
            assertTrue(offer.isFinishing)
        }
    }

    @Test
    fun rateAnswersAreStoredAndPositiveOpensTheStorePage() {
        val fragment = settings()
        fun answer(button: Int): String? {
            fragment.binding!!.buttonRate.performClick()
            idle()
            // The dialog is found by tag in the fragment's child manager; after any answer it must
            // be gone.
            fragment.childFragmentManager.findFragmentByTag("RATE_DIALOG")!!.requireView().requireViewById<View>(button).performClick()
            idle()
            assertNull(fragment.childFragmentManager.findFragmentByTag("RATE_DIALOG"))
            return PremiumHelper.getInstance().preferences.rateResponse
        }
        assertEquals("negative", answer(R.id.rate_negative))
        // A negative answer starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("positive", answer(R.id.rate_positive))
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // A positive answer opens the app's store page with ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.barcodegenerator", store.dataString)
        // "Later" leaves the stored answer unchanged, so it still reads "positive" from the
        // previous round.
        assertEquals("positive", answer(R.id.rate_later))
    }
}
