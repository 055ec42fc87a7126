package ui.scan

import prefs.Settings.SettingKey
import util.BarcodeScannerFragment

class VibrateCallback<A>(val fragment: SettingsFragment) : Function1<A, Any> {
    override fun invoke(p1: A): Any {
        val settings = BarcodeScannerFragment.fragmentSettings(fragment)
        // A non-Boolean argument throws ClassCastException, and nothing is stored.
        settings.putBoolean(SettingKey.VIBRATE, p1 as Boolean)
        return Unit
    }
}
