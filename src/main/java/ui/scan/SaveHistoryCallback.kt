/*
 * Saves the boolean argument as the setting for saving created barcodes to history, through the
 * fragment's settings.
 */
package ui.scan

import prefs.Settings.SettingKey
import di.Dependencies

class SaveHistoryCallback<A>(val fragment: SettingsFragment) : Function1<A, Any> {
    override fun invoke(p1: A): Any {
        val settings = Dependencies.fragmentSettings(fragment)
        settings.putBoolean(SettingKey.SAVE_CREATED_BARCODES_TO_HISTORY, p1 as Boolean)
        return Unit
    }
}
