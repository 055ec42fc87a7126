/*
 * Callback whose kind picks the action: kind 0 stores the boolean argument as the inverse-colors
 * setting, and any other kind shows a permission rationale dialog for the PermissionRequester
 * argument.
 */
package ui.scan

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.barcodegenerator.R
import com.zipoapps.permissions.PermissionRequester
import permission.PermissionAction
import prefs.Settings.SettingKey
import di.Dependencies

class ColorPermissionCallback<A, B : Any>(val target: B, val kind: Int) : Function1<A, Any> {
    override fun invoke(p1: A): Any {
        when (kind) {
            0 -> (target as SettingsFragment).run {
                val settings = Dependencies.fragmentSettings(this)
                settings.putBoolean(SettingKey.INVERSE_BARCODE_COLORS, p1 as Boolean)
            }
            else -> {
                val requester = p1 as PermissionRequester
                (target as AppCompatActivity).run {
                    val title = getString(R.string.permission_rationale_title)
                    val message = getString(R.string.permission_rationale_message)
                    val button = getString(R.string.permission_rationale_button)
                    val dialog = AlertDialog.Builder(requester.c)
                    dialog.setTitle(title)
                    dialog.setMessage(message)
                    // The positive button gets a PermissionAction wrapping the requester, so the
                    // press is handled there; the dialog has no negative button.
                    dialog.setPositiveButton(button, PermissionAction(requester))
                    dialog.show()
                }
            }
        }
        return Unit
    }
}
