/*
 * Starts the main tabbed activity and checks which fragment the frameLayout container shows: the
 * scanner at start, then the screen for each bottom navigation item. It also checks that setting
 * the static themeChanged flag makes a pause and resume replace the shown fragment and clear the
 * flag. Finally, it checks that the application's onCreate applies the night mode stored in
 * settings.
 */
package com.example.barcodegenerator

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import app.ui.BarcodeScannerFragment
import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeFragment
import di.Dependencies
import history.TabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import premium.Ads
import ui.scan.SettingsFragment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Returns the fragment currently in the frameLayout container, or null if there is none.
     */
    private fun shownTab(activity: BottomTabsActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.frameLayout)

    @Test
    fun appStartsAndEachTabShowsItsScreen() {
        // The application object is created before the test body runs, so the ads instance must
        // already exist here.
        assertNotNull(Ads.instance)
        val activity = Robolectric.buildActivity(BottomTabsActivity::class.java).setup().get()
        assertTrue(shownTab(activity) is BarcodeScannerFragment)
        val tabs = mapOf(
            R.id.navigation_tabs_create to CreateBarcodeFragment::class.java,
            R.id.navigation_tabs_history to TabFragment::class.java,
            R.id.navigation_tabs_settings to SettingsFragment::class.java,
            R.id.navigation_tabs_scan to BarcodeScannerFragment::class.java
        )
        // mapOf keeps insertion order, so the scan item comes last and switches back from settings
        // to the scanner.
        for ((item, screen) in tabs) {
            activity.requireViewById<android.view.View>(item).performClick()
            // Fragment changes can be committed asynchronously, so the looper is idled before the
            // container is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, shownTab(activity)!!.javaClass)
        }
    }

    @Test
    fun themeChangeRefreshesTheTabs() {
        val controller = Robolectric.buildActivity(BottomTabsActivity::class.java).setup()
        val before = shownTab(controller.get())
        BottomTabsActivity.themeChanged = true
        // Across this pause and resume, the set flag must cause a new fragment instance to be
        // shown and must be reset to false.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(before, shownTab(controller.get()))
        assertEquals(false, BottomTabsActivity.themeChanged)
    }

    @Test
    fun appliesTheStoredNightMode() {
        val app = RuntimeEnvironment.getApplication() as App
        Dependencies.settings(app).setTheme(AppCompatDelegate.MODE_NIGHT_YES)
        // The default is first set to the opposite mode, so the assertion proves that onCreate
        // changed it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
