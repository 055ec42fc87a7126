/*
 * Callback whose kind picks the action: kind 0 stores the open-links flag, kind 1 handles a camera
 * switch, and any other kind hides loading and shows a new adapter list.
 */
package ui.scan

import com.example.barcodegenerator.feature.tabs.settings.camera.ChooseCameraActivity
import list.ListViewModel
import prefs.Settings.SettingKey
import di.Dependencies

@Suppress("UNCHECKED_CAST")
class LinkCameraCallback<A, B : Any>(val target: B, val kind: Int) : Function1<A, Any> {
    override fun invoke(p1: A): Any {
        when (kind) {
            0 -> (target as SettingsFragment).run {
                val settings = Dependencies.fragmentSettings(this)
                settings.putBoolean(SettingKey.OPEN_LINKS_AUTOMATICALLY, p1 as Boolean)
            }
            1 -> (target as ChooseCameraActivity).run {
                // Checking this switch clears the back-camera switch.
                if (p1 as Boolean) {
                    binding.backCameraSwitch.setChecked(false)
                }
                val settings = Dependencies.settings(this)
                // The stored flag is inverted: true here saves IS_BACK_CAMERA as false, and false
                // saves true.
                settings.putBoolean(SettingKey.IS_BACK_CAMERA, !(p1 as Boolean))
            }
            else -> (target as ListViewModel).run {
                showLoading(false)
                // A null list throws NullPointerException.
                val list = (p1 as List<Nothing>?)!!
                adapter.items = list
                adapter.notifyDataSetChanged()
            }
        }
        return Unit
    }
}
