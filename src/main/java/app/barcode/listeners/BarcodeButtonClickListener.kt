package app.barcode.listeners

import android.view.View
import com.example.barcodegenerator.feature.barcode.BarcodeActivity

/**
 * kind 0 calls the tertiary phone number, and every other kind just finishes the activity.
 */
class BarcodeButtonClickListener(
    private val action: BarcodeActivity,
    private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                action.callPhone(action.parsedBarcode().tertiaryPhone)
            }

            else -> {
                action.finish()
            }
        }
    }
}
