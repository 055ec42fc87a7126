/*
 * Click handler for tabs: with kind 0 it closes the CreateBarcodeActivity host, and otherwise it
 * opens CreateBarcodeActivity from CreateQrCodeAllActivity for a QR code with the URL schema.
 */
package create

import android.content.Intent
import android.view.View
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.qr.CreateQrCodeAllActivity
import com.google.zxing.BarcodeFormat
import app.barcode.schema.BarcodeSchema
import app.barcode.ui.LockedOrientationActivity

class TabClickListener(
    val host: LockedOrientationActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The host must be a CreateBarcodeActivity, or this throws ClassCastException.
                host as CreateBarcodeActivity
                host.finish()
            }
            else -> {
                // The host must be a CreateQrCodeAllActivity, or this throws ClassCastException.
                host as CreateQrCodeAllActivity
                host.startActivity(
                    Intent(host, CreateBarcodeActivity::class.java).apply {
                        putExtra("BARCODE_FORMAT_KEY", BarcodeFormat.QR_CODE.ordinal)
                        // Ordinal of URL, which BarcodeSchemaProvider turns back into
                        // BarcodeSchema.URL.
                        putExtra("BARCODE_SCHEMA_KEY", BarcodeSchema.URL.ordinal)
                        putExtra("DEFAULT_TEXT_KEY", null as String?)
                    }
                )
            }

        }

    }
}
