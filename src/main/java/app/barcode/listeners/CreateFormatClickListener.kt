/*
 * Click handler shared by three screens, where kind decides both the host type and the action.
 * Kind 0 sends an SMS or MMS to the parsed barcode's secondary phone. Kind 1 opens
 * CreateBarcodeAllActivity from the create fragment's activity. Any other kind starts
 * CreateBarcodeActivity preset to the CODABAR format.
 */
package app.barcode.listeners

import com.google.zxing.BarcodeFormat
import android.content.Intent
import android.view.View
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeFragment
import com.example.barcodegenerator.feature.tabs.create.barcode.CreateBarcodeAllActivity

/**
 * This follows the same kind-to-type rule as NavigationClickListener: 0 is BarcodeActivity, 1 is
 * CreateBarcodeFragment, and anything else is CreateBarcodeAllActivity. A mismatch throws
 * ClassCastException.
 */
class CreateFormatClickListener(
    private val action: Any,
    private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = action as BarcodeActivity
                activity.sendSmsOrMms(activity.parsedBarcode().secondaryPhone)
            }
            1 -> {
                // requireActivity() throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                val host = (action as CreateBarcodeFragment).requireActivity()
                host.startActivity(
                    Intent(
                        host,
                        CreateBarcodeAllActivity::class.java
                    )
                )
            }
            else -> {
                val host = action as CreateBarcodeAllActivity
                val intent = Intent(host, CreateBarcodeActivity::class.java)
                // The format is sent as its ordinal, which keeps its meaning only while both sides
                // use the same BarcodeFormat enum order.
                intent.putExtra("BARCODE_FORMAT_KEY", BarcodeFormat.CODABAR.ordinal)
                intent.putExtra("BARCODE_SCHEMA_KEY", -1)
                // The cast to String? selects the putExtra(String, String) overload, since a bare
                // null would match several overloads.
                intent.putExtra("DEFAULT_TEXT_KEY", null as String?)
                host.startActivity(intent)
            }
        }
    }
}
