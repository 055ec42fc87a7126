/*
 * Handles three clicks by type. 0 calls b() on the hosting BottomTabsActivity's camera permission
 * requester when hasPermission is false. 1 opens QR code creation with the WIFI schema. Any other
 * value opens barcode creation preset to UPC-A with no schema.
 */
package app.ui

import android.content.Intent
import android.view.View

import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeFragment
import com.example.barcodegenerator.feature.tabs.create.barcode.CreateBarcodeAllActivity

import com.google.zxing.BarcodeFormat
import app.permission.PermissionUtils
import app.barcode.schema.BarcodeSchema

class DialogClickListener(val owner: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val o = owner
        when (type) {
            0 -> {
                // The safe cast turns this branch into a no-op when the fragment is hosted by any
                // other activity.
                val activity = (o as BarcodeScannerFragment).requireActivity() as? com.example.barcodegenerator.feature.tabs.BottomTabsActivity
                if (activity != null) {
                    val requester = activity.cameraPermissionRequester
                    // b() runs only when hasPermission reports false for the requester's c and e.
                    // After a grant, a repeat click does nothing.
                    if (!PermissionUtils.hasPermission(requester.c, requester.e)) activity.cameraPermissionRequester.b()
                }
            }
            1 -> {
                // Goes through the start helper with a null default text, while the else branch
                // builds the same kind of Intent by hand.
                CreateBarcodeActivity.start(
                    (o as CreateBarcodeFragment).requireActivity(), BarcodeFormat.QR_CODE, BarcodeSchema.WIFI, null
                )
            }
            else -> {
                val a = o as CreateBarcodeAllActivity
                val format = BarcodeFormat.UPC_A
                val intent = Intent(a, CreateBarcodeActivity::class.java)
                intent.putExtra("BARCODE_FORMAT_KEY", format.ordinal)
                // -1 fills the slot where other callers put a schema ordinal, so it matches no
                // schema entry.
                intent.putExtra("BARCODE_SCHEMA_KEY", -1)
                intent.putExtra("DEFAULT_TEXT_KEY", null as String?)
                a.startActivity(intent)
            }
        }
    }
}
