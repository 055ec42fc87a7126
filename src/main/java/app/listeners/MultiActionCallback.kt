/*
 * Runs one callback per kind. Kind 0 applies the light theme when the result is true, and kinds 1
 * and 2 hide the loader and show the error on two screens. Any other kind shows a history page, or
 * a scan button instead when that page is empty.
 */
package app.listeners

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.paging.PagedList
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.example.barcodegenerator.feature.barcode.save.SaveBarcodeAsTextActivity
import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import com.example.barcodegenerator.feature.tabs.settings.theme.ChooseThemeActivity
import app.barcode.listeners.TabClickListener
import di.Dependencies
import common.ErrorDialogs
import history.TabFragment

// One callback class shared by several screens; kind selects the action.
class MultiActionCallback(
	val target: Any,
	val kind: Int
) : (Any?) -> Unit {

	override fun invoke(param: Any?) {
		when (kind) {
			0 -> {
				// A false result leaves the theme and the themeChanged flag untouched.
				val chosen = param as Boolean
				(target as ChooseThemeActivity).run {
					if (chosen) {
						selectCheck(binding.buttonLightTheme)
						Dependencies.settings(this).setTheme(AppCompatDelegate.MODE_NIGHT_NO)
						BottomTabsActivity.themeChanged = true
					}
				}
			}
			1 -> {
				val t = param as Throwable
				(target as BarcodeActivity).run {
					// Loading is hidden before the dialog, so the loader does not stay behind it.
					showLoading(false)
					ErrorDialogs.showError(this, t)
				}
			}
			2 -> {
				val t = param as Throwable
				(target as SaveBarcodeAsTextActivity).run {
					showLoading(false)
					ErrorDialogs.showError(this, t)
				}
			}
			else -> {
				val result = param as PagedList<Any?>
				(target as TabFragment).run {
					// An empty page shows only the scan button, and a non-empty page shows only
					// the list. The list is submitted either way, and the button listener is
					// reattached on every result.
					val empty = result.isEmpty()
					binding!!.btnScanCode.setOnClickListener(TabClickListener(this, 2))
					binding!!.btnScanCode.visibility = if (empty) View.VISIBLE else View.GONE
					binding!!.recyclerViewHistory.visibility = if (empty) View.GONE else View.VISIBLE
					adapter.submitList(result)
				}
			}
		}
	}
}
