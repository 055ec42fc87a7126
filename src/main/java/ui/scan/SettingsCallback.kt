/*
 * Callback whose kind picks the action: kind 0 stores the copy-to-clipboard flag, kind 1 handles
 * the back-camera switch, and any other kind re-enables a barcode screen's action button and shows
 * the error.
 */
package ui.scan

import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.example.barcodegenerator.feature.tabs.settings.camera.ChooseCameraActivity
import common.ErrorDialogs
import prefs.Settings.SettingKey
import di.Dependencies

class SettingsCallback<A, B : Any>(val target: B, val kind: Int) : Function1<A, Any> {
    override fun invoke(p1: A): Any {
        when (kind) {
            0 -> (target as SettingsFragment).run {
                val settings = Dependencies.fragmentSettings(this)
                settings.putBoolean(SettingKey.COPY_TO_CLIPBOARD, p1 as Boolean)
            }
            1 -> (target as ChooseCameraActivity).run {
                // Checking it clears the front-camera switch, and the flag is stored as is, unlike
                // the inverted write in LinkCameraCallback.
                if (p1 as Boolean) {
                    binding.frontCameraSwitch.setChecked(false)
                }
                val settings = Dependencies.settings(this)
                settings.putBoolean(SettingKey.IS_BACK_CAMERA, p1 as Boolean)
            }
            else -> (target as BarcodeActivity).run {
                binding.actionButton.setEnabled(true)
                ErrorDialogs.showError(this, p1 as Throwable)
            }
        }
        return Unit
    }
}
