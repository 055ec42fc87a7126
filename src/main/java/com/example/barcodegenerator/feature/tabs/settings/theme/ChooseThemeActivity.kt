/*
 * Shows system, light and dark theme buttons, checks the one that matches the stored theme and
 * sends each change to its own callback bound to this activity. MODE_NIGHT_NO maps to light and
 * MODE_NIGHT_YES to dark; any other stored value checks the system button.
 */
package com.example.barcodegenerator.feature.tabs.settings.theme

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import app.barcode.ui.LockedOrientationActivity
import app.listeners.ClickActionListener
import app.listeners.MultiActionCallback
import app.listeners.ThemeDarkCallback
import app.listeners.ThemeSystemCallback
import app.listeners.ValueSupplier
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.common.view.SettingsRadioButton
import di.Dependencies
import r3.LanguageSettingsBinding

/** System, light or dark theme; a choice is stored and applied at once. */
class ChooseThemeActivity : LockedOrientationActivity() {
    lateinit var binding: LanguageSettingsBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = LanguageSettingsBinding.bind(layoutInflater.inflate(R.layout.activity_choose_theme, null))
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(ClickActionListener(this, 0))
        // Done before the listeners are attached, so checking the stored choice does not fire any
        // of the three callbacks.
        selectCheck(
            when (Dependencies.settings(this).getTheme()) {
                AppCompatDelegate.MODE_NIGHT_NO -> binding.buttonLightTheme
                AppCompatDelegate.MODE_NIGHT_YES -> binding.buttonDarkTheme
                else -> binding.buttonSystemTheme
            }
        )
        val system = ThemeSystemCallback(this)
        val light = MultiActionCallback(this, 0)
        val dark = ThemeDarkCallback(this)
        binding.buttonSystemTheme.setOnCheckedChangeListener { _, isChecked -> system(isChecked) }
        binding.buttonLightTheme.setOnCheckedChangeListener { _, isChecked -> light(isChecked) }
        binding.buttonDarkTheme.setOnCheckedChangeListener { _, isChecked -> dark(isChecked) }
    }

    /** Checks the given button and unchecks the other two. */
    fun selectCheck(button: SettingsRadioButton) {
        @Suppress("UNCHECKED_CAST")
        (ValueSupplier(this, 0)() as List<SettingsRadioButton>).forEach { it.isChecked = it == button }
    }

    fun onBackClicked() = finish()
}
