package prefs

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.google.zxing.BarcodeFormat

/** The app's settings, kept in SharedPreferences under each key's name. */
class Settings(private val context: Context) {
    enum class SettingKey {
        INVERSE_BARCODE_COLORS, OPEN_LINKS_AUTOMATICALLY, COPY_TO_CLIPBOARD, SIMPLE_AUTO_FOCUS,
        FLASHLIGHT, VIBRATE, CONTINUOUS_SCANNING, CONFIRM_SCANS_MANUALLY, IS_BACK_CAMERA,
        SAVE_SCANNED_BARCODES_TO_HISTORY, SAVE_CREATED_BARCODES_TO_HISTORY, DO_NOT_SAVE_DUPLICATES
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun getBoolean(key: SettingKey, default: Boolean): Boolean = preferences.getBoolean(key.name, default)

    fun putBoolean(key: SettingKey, value: Boolean) = preferences.edit().putBoolean(key.name, value).apply()

    /** Whether the scanner looks for [format]; every format is on until turned off. */
    fun isFormatSelected(format: BarcodeFormat): Boolean = preferences.getBoolean(format.name, true)

    fun setFormatSelected(format: BarcodeFormat, isSelected: Boolean) =
        preferences.edit().putBoolean(format.name, isSelected).apply()

    fun getTheme(): Int = preferences.getInt(THEME_KEY, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** Stores the night mode and applies it at once. */
    fun setTheme(mode: Int) {
        preferences.edit().putInt(THEME_KEY, mode).apply()
        applyTheme(mode)
    }

    fun applyTheme(mode: Int) = AppCompatDelegate.setDefaultNightMode(mode)

    /** Dark when chosen so, or when following a system that is in night mode. */
    fun isDarkTheme(): Boolean = when (getTheme()) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
    }

    private companion object {
        const val THEME_KEY = "THEME"
    }
}
