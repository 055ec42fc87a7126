/*
 * Click handler for BarcodeActivity: kind 0 copies the parsed barcode's text to the clipboard and
 * shows a short toast, and any other kind opens the barcode's OTP URL.
 */
package app.barcode.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.BarcodeActivity

class CopyClickListener(
    private val activity: BarcodeActivity,
    private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.apply {
                    copyToClipboard(parsedBarcode().text)
                    Toast.makeText(this, R.string.toast_copied, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // A null OTP URL is passed on as an empty string.
                activity.startActivityIfExists(Intent.ACTION_VIEW, activity.parsedBarcode().otpUrl ?: "")
            }
        }
    }
}
