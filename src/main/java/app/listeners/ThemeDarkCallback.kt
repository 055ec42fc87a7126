/*
 * Applies the dark theme when the result is true: it checks the dark button, stores MODE_NIGHT_YES
 * and raises BottomTabsActivity.themeChanged.
 */
package app.listeners

import androidx.appcompat.app.AppCompatDelegate
import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import com.example.barcodegenerator.feature.tabs.settings.theme.ChooseThemeActivity
import di.Dependencies

class ThemeDarkCallback(val activity: ChooseThemeActivity) : (Boolean) -> Unit {
	override fun invoke(param: Boolean) {
		// False does nothing, so neither the setting nor the flag changes.
		if (param) {
			activity.selectCheck(activity.binding.buttonDarkTheme)
			Dependencies.settings(activity).setTheme(AppCompatDelegate.MODE_NIGHT_YES)
			BottomTabsActivity.themeChanged = true
		}
	}
}
