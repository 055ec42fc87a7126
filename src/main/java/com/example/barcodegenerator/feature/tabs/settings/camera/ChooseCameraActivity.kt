/*
 * Shows two switches for the back and the front camera, set from IS_BACK_CAMERA, which defaults to
 * true, so the back camera is checked on a fresh install. Changes on each switch go to their own
 * callback bound to this activity.
 */
package com.example.barcodegenerator.feature.tabs.settings.camera

import android.os.Bundle
import app.barcode.ui.LockedOrientationActivity
import com.example.barcodegenerator.R
import di.Dependencies
import prefs.Settings.SettingKey
import r3.RadioSettingsBinding
import ui.scan.LinkCameraCallback
import ui.scan.SettingsCallback

/** The back or the front camera for scanning; one of the two is checked. */
class ChooseCameraActivity : LockedOrientationActivity() {
    lateinit var binding: RadioSettingsBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = RadioSettingsBinding.bind(layoutInflater.inflate(R.layout.activity_choose_camera, null))
        setContentView(binding.root)
        val isBackCamera = Dependencies.settings(this).getBoolean(SettingKey.IS_BACK_CAMERA, true)
        // Set before the listeners are attached, so filling in the stored value does not fire a
        // callback.
        binding.backCameraSwitch.isChecked = isBackCamera
        binding.frontCameraSwitch.isChecked = !isBackCamera
        val back = SettingsCallback<Boolean, ChooseCameraActivity>(this, 1)
        val front = LinkCameraCallback<Boolean, ChooseCameraActivity>(this, 1)
        binding.backCameraSwitch.setOnCheckedChangeListener { _, isChecked -> back(isChecked) }
        binding.frontCameraSwitch.setOnCheckedChangeListener { _, isChecked -> front(isChecked) }
    }
}
