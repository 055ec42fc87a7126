/*
 * Checks that each switch on the settings tab starts from its stored boolean and writes its new
 * state back when clicked. Two values are stored before the tab opens, so the fragment has to read
 * storage rather than fall back on defaults. The loop then flips all eleven switches, each paired
 * with its SettingKey. The controller is destroyed at the end so the activity is not left alive.
 */
package ui.scan

import android.os.Looper
import android.view.View
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import di.Dependencies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.Settings.SettingKey

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @Test
    fun eachSwitchShowsItsStoredValueAndStoresAChange() {
        val controller = Robolectric.buildActivity(BottomTabsActivity::class.java).setup()
        val activity = controller.get()
        val settings = Dependencies.settings(activity)
        // Opposite values are stored, so both a checked and an unchecked starting state are
        // covered.
        settings.putBoolean(SettingKey.FLASHLIGHT, true)
        settings.putBoolean(SettingKey.VIBRATE, false)
        activity.findViewById<View>(R.id.navigation_tabs_settings)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // binding is non-null only while the fragment's view exists, which the idle above ensures.
        val b = (activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as SettingsFragment).binding!!
        assertTrue(b.switchFlashlight.isChecked)
        assertFalse(b.switchVibrate.isChecked)

        // Each binding switch is paired with the key it must write.
        val switches = mapOf(
            b.switchFlashlight to SettingKey.FLASHLIGHT,
            b.switchVibrate to SettingKey.VIBRATE,
            b.switchContinuousScanning to SettingKey.CONTINUOUS_SCANNING,
            b.switchConfirmScansManually to SettingKey.CONFIRM_SCANS_MANUALLY,
            b.switchSaveScannedBarcodes to SettingKey.SAVE_SCANNED_BARCODES_TO_HISTORY,
            b.switchSaveCreatedBarcodes to SettingKey.SAVE_CREATED_BARCODES_TO_HISTORY,
            b.switchDoNotSaveDuplicates to SettingKey.DO_NOT_SAVE_DUPLICATES,
            b.switchCopyToClipboard to SettingKey.COPY_TO_CLIPBOARD,
            b.switchOpenLinksAutomatically to SettingKey.OPEN_LINKS_AUTOMATICALLY,
            b.switchSimpleAutoFocus to SettingKey.SIMPLE_AUTO_FOCUS,
            b.switchInverseBarcodeColors to SettingKey.INVERSE_BARCODE_COLORS
        )
        for ((switch, key) in switches) {
            val was = switch.isChecked
            switch.performClick()
            // Read with the old value as the default, so only a stored change passes.
            assertEquals(key.name, !was, settings.getBoolean(key, was))
        }
        controller.pause().stop().destroy()
    }
}
