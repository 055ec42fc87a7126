/*
 * Click handler for BarcodeActivity buttons: kind 0 calls the parsed barcode's tertiary phone
 * number, and any other kind closes the activity.
 */
package app.barcode.listeners

import android.view.View
import com.example.barcodegenerator.feature.barcode.BarcodeActivity

class BarcodeButtonClickListener(
    private val activity: BarcodeActivity,
    private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.callPhone(activity.parsedBarcode().tertiaryPhone)
            }

            else -> {
                activity.finish()
            }
        }
    }
}
