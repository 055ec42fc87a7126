/*
 * Stores the boolean argument as the continuous-scanning setting; a non-Boolean argument throws
 * ClassCastException.
 */
package ui.scan

import prefs.Settings.SettingKey
import di.Dependencies

class ContinuousScanCallback<A>(val fragment: SettingsFragment) : Function1<A, Any> {
    override fun invoke(p1: A): Any {
        val settings = Dependencies.fragmentSettings(fragment)
        settings.putBoolean(SettingKey.CONTINUOUS_SCANNING, p1 as Boolean)
        return Unit
    }
}
