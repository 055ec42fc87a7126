/*
 * Click listener whose kind picks the action: kind 0 shows the premium dialogs from the settings
 * fragment, kind 1 copies a barcode's formatted text and confirms with a toast, and any other kind
 * opens the barcode creator preset to QR format and Wi-Fi schema.
 */
package ui.scan

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.qr.CreateQrCodeAllActivity
import com.google.zxing.BarcodeFormat
import app.barcode.schema.BarcodeSchema
import premium.PremiumHelper

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> (target as SettingsFragment).run {
                // The child fragment manager is passed, so the dialog is hosted inside this
                // fragment rather than the activity.
                val manager = childFragmentManager
                PremiumHelper.getInstance().dialogs.show(manager, -1, null, null)
            }
            1 -> (target as BarcodeActivity).run {
                // A null formatted text is copied as an empty string, and the toast still shows.
                copyToClipboard(barcode.formattedText ?: "")
                Toast.makeText(this, R.string.formatted_text_copied, Toast.LENGTH_SHORT).show()
            }
            else -> (target as CreateQrCodeAllActivity).run {
                val intent = Intent(this, CreateBarcodeActivity::class.java)
                // Extras carry enum ordinals, so reordering BarcodeFormat or BarcodeSchema changes
                // what the receiver reads.
                intent.putExtra("BARCODE_FORMAT_KEY", BarcodeFormat.QR_CODE.ordinal)
                intent.putExtra("BARCODE_SCHEMA_KEY", BarcodeSchema.WIFI.ordinal)
                intent.putExtra("DEFAULT_TEXT_KEY", null as String?)
                startActivity(intent)
            }
        }
    }
}
