/*
 * Applies the system-following theme when the result is true: it checks its button, stores
 * MODE_NIGHT_FOLLOW_SYSTEM and raises BottomTabsActivity.themeChanged.
 */
package app.listeners

import androidx.appcompat.app.AppCompatDelegate
import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import com.example.barcodegenerator.feature.tabs.settings.theme.ChooseThemeActivity
import di.Dependencies

class ThemeSystemCallback(val activity: ChooseThemeActivity) : (Boolean) -> Unit {
	override fun invoke(param: Boolean) {
		// False does nothing, so neither the setting nor the flag changes.
		if (param) {
			activity.selectCheck(activity.binding.buttonSystemTheme)
			Dependencies.settings(activity).setTheme(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
			BottomTabsActivity.themeChanged = true
		}
	}
}
