/*
 * Supplies a value for one of two screens, chosen by kind, after casting the owner to that
 * screen's type.
 */
package app.listeners

import com.example.barcodegenerator.feature.barcode.save.SaveBarcodeAsTextActivity
import com.example.barcodegenerator.feature.tabs.settings.theme.ChooseThemeActivity
import app.barcode.ui.LockedOrientationActivity
import app.barcode.model.Barcode

class ValueSupplier(
	val owner: LockedOrientationActivity,
	val kind: Int
) : () -> Any {

	override fun invoke(): Any {
		return when (kind) {
			0 -> {
				(owner as ChooseThemeActivity).binding.let {
					// The list is always in system, light, dark order.
					listOf(it.buttonSystemTheme, it.buttonLightTheme, it.buttonDarkTheme)
				}
			}

			else -> {
				(owner as SaveBarcodeAsTextActivity).run {
					// A missing intent, a missing extra or a value that is not a Barcode all end
					// in IllegalArgumentException.
					intent?.getSerializableExtra("BARCODE_KEY") as? Barcode
				}
					?: throw IllegalArgumentException("No barcode passed")
			}
		}
	}
}
