/*
 * Click handler that uses the same kind-to-host scheme as CreateFormatClickListener but acts
 * differently. Kind 0 sends an SMS or MMS to the parsed barcode's primary phone. Kind 1 opens
 * CreateQrCodeAllActivity from the create fragment's activity. Any other kind starts
 * CreateBarcodeActivity preset to the PDF_417 format.
 */
package app.barcode.listeners

import com.google.zxing.BarcodeFormat
import android.content.Intent
import android.view.View
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeFragment
import com.example.barcodegenerator.feature.tabs.create.barcode.CreateBarcodeAllActivity
import com.example.barcodegenerator.feature.tabs.create.qr.CreateQrCodeAllActivity

/**
 * The type of action depends on kind: 0 is BarcodeActivity, 1 is CreateBarcodeFragment, and anything else
 * is CreateBarcodeAllActivity. A mismatch throws ClassCastException.
 */
class NavigationClickListener(
    private val action: Any,
    private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = action as BarcodeActivity
                activity.sendSmsOrMms(activity.parsedBarcode().phone)
            }
            1 -> {
                // requireActivity() throws IllegalStateException if the fragment is detached at
                // click time.
                val host = (action as CreateBarcodeFragment).requireActivity()

                host.startActivity(Intent(
                    host,
                    CreateQrCodeAllActivity::class.java)
                )
            }
            else -> {
                val host = action as CreateBarcodeAllActivity
                val intent = Intent(host, CreateBarcodeActivity::class.java)
                // The format is sent as an ordinal, so it depends on BarcodeFormat keeping the
                // same enum order on both sides.
                intent.putExtra("BARCODE_FORMAT_KEY", BarcodeFormat.PDF_417.ordinal)
                intent.putExtra("BARCODE_SCHEMA_KEY", -1)
                // The String? cast selects the String overload of putExtra, since a bare null
                // would be ambiguous.
                intent.putExtra("DEFAULT_TEXT_KEY", null as String?)
                host.startActivity(intent)
            }
        }
    }
}
