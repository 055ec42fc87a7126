/*
 * Writes the boolean argument to the do-not-save-duplicates setting through the fragment's
 * settings, and always returns Unit.
 */
package ui.scan

import prefs.Settings.SettingKey
import di.Dependencies

class DuplicatesSettingCallback<A>(val fragment: SettingsFragment) : Function1<A, Any> {
    override fun invoke(p1: A): Any {
        val settings = Dependencies.fragmentSettings(fragment)
        settings.putBoolean(SettingKey.DO_NOT_SAVE_DUPLICATES, p1 as Boolean)
        return Unit
    }
}
