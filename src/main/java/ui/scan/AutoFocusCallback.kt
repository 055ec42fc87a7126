/*
 * Callback whose kind picks the action: kind 0 stores the boolean argument as the simple
 * auto-focus setting, and any other kind hides loading and shows the Throwable argument in an
 * error dialog.
 */
package ui.scan

import androidx.fragment.app.Fragment
import common.ErrorDialogs
import list.ListViewModel
import prefs.Settings.SettingKey
import di.Dependencies

class AutoFocusCallback<A>(val fragment: Fragment, val kind: Int) : Function1<A, Any> {
    override fun invoke(p1: A): Any {
        when(kind) {
            0 -> (fragment as SettingsFragment).run {
                val settings = Dependencies.fragmentSettings(this)
                settings.putBoolean(SettingKey.SIMPLE_AUTO_FOCUS, p1 as Boolean)
            }
            else -> (fragment as ListViewModel).run {
                showLoading(false)
                ErrorDialogs.showError(this, p1 as Throwable)
            }
        }
        return Unit
    }
}
