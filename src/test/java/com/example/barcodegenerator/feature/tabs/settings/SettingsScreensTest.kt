/*
 * Drives three settings screens through Robolectric and checks that each choice reaches both the
 * views and the stored settings. Every screen is opened through open, which records its controller
 * so the @After hook can tear them all down and reset the static BottomTabsActivity.themeChanged
 * flag. Without that teardown, a later night-mode change would recreate the old activities and the
 * flag would carry over into the next test. The theme test runs the main looper after its click,
 * so the recreation caused by the night-mode change happens before the recreated activity is read.
 */
package com.example.barcodegenerator.feature.tabs.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import com.example.barcodegenerator.feature.tabs.settings.camera.ChooseCameraActivity
import com.example.barcodegenerator.feature.tabs.settings.formats.SupportedFormatsActivity
import com.example.barcodegenerator.feature.tabs.settings.theme.ChooseThemeActivity
import com.google.zxing.BarcodeFormat
import di.Dependencies
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import prefs.Settings.SettingKey

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * Controllers of every screen a test opened, in opening order; close pauses, stops and
     * destroys each one.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * setup() takes the activity through create, start and resume. The controller is recorded
     * before it is returned, so close still reaches it if a later assertion fails.
     */
    private fun <T : Activity> open(screen: Class<T>) = Robolectric.buildActivity(screen).setup().also { controllers += it }

    /** An activity left alive would be recreated by a later night-mode change. */
    @After
    fun close() {
        controllers.forEach { it.pause().stop().destroy() }
        // The flag is static, so without this reset the next test would see the true left behind
        // by the dark-theme click.
        BottomTabsActivity.themeChanged = false
    }

    @Test
    fun darkThemeIsStoredAppliedAndRefreshesTheTabsAndBackCloses() {
        val controller = open(ChooseThemeActivity::class.java)
        val activity = controller.get()
        // With no stored theme, the system option starts checked.
        assertTrue(activity.binding.buttonSystemTheme.isChecked)
        activity.binding.buttonDarkTheme.performClick()
        assertFalse(activity.binding.buttonSystemTheme.isChecked)
        // One click must store the mode, apply it as the process-wide default night mode and flag
        // the tabs screen to refresh; the three assertions check each of these.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, Dependencies.settings(activity).getTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(BottomTabsActivity.themeChanged)

        // Night mode recreates the screen, which shows the stored choice; the toolbar's back closes it.
        shadowOf(Looper.getMainLooper()).idle()
        // controller.get() is read again after idling because the controller now returns the
        // recreated instance, not the one that was clicked.
        val recreated = controller.get()
        assertTrue(recreated.binding.buttonDarkTheme.isChecked)
        val views = ArrayList<View>()
        // The back arrow is found by its content description, the localized back string; single()
        // fails if no view or more than one view carries it.
        recreated.binding.toolbar.findViewsWithText(views, recreated.getString(R.string.back), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        views.single().performClick()
        assertTrue(recreated.isFinishing)
    }

    @Test
    fun backAndFrontCameraExcludeEachOther() {
        val activity = open(ChooseCameraActivity::class.java).get()
        val settings = Dependencies.settings(activity)
        val (back, front) = activity.binding.run { backCameraSwitch to frontCameraSwitch }
        assertTrue(back.isChecked && !front.isChecked)
        front.performClick()
        assertFalse(back.isChecked)
        // Each default is the opposite of the expected value, so the assertion passes only if the
        // setting was actually written.
        assertFalse(settings.getBoolean(SettingKey.IS_BACK_CAMERA, true))
        back.performClick()
        assertFalse(front.isChecked)
        assertTrue(settings.getBoolean(SettingKey.IS_BACK_CAMERA, false))
    }

    @Test
    fun everyReadableFormatHasASwitchAndOneTurnedOffIsStored() {
        val activity = open(SupportedFormatsActivity::class.java).get()
        // Idles so the list lays out its rows before children are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The adapter holds one row fewer than BarcodeFormat has values, and its first child must
        // be the AZTEC switch.
        assertEquals(BarcodeFormat.values().size - 1, activity.binding.recyclerView.adapter!!.itemCount)
        val aztec = activity.binding.recyclerView.getChildAt(0) as SwitchCompat
        assertEquals("AZTEC", aztec.text.toString())
        assertTrue(aztec.isChecked)
        aztec.performClick()
        assertFalse(Dependencies.settings(activity).isFormatSelected(BarcodeFormat.AZTEC))
        // Turning AZTEC off leaves other formats, such as QR_CODE, selected.
        assertTrue(Dependencies.settings(activity).isFormatSelected(BarcodeFormat.QR_CODE))
    }
}
