/*
 * Click handler for two screens: it either starts CreateBarcodeActivity for QR_CODE with the GEO
 * schema, or opens it for UPC_E with no schema.
 */
package create

import android.content.Intent
import android.view.View
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeFragment
import com.example.barcodegenerator.feature.tabs.create.barcode.CreateBarcodeAllActivity
import com.google.zxing.BarcodeFormat
import app.barcode.schema.BarcodeSchema

class OptionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // kind selects both the action and the target type: 0 needs a CreateBarcodeFragment, anything
        // else a CreateBarcodeAllActivity.
        when (kind) {
            0 -> {
                // A target of the wrong type throws ClassCastException here.
                target as CreateBarcodeFragment
                // Passes QR_CODE, GEO and a null default text through the activity's own start
                // helper.
                CreateBarcodeActivity.start(
                    target.requireActivity(),
                    BarcodeFormat.QR_CODE,
                    BarcodeSchema.GEO,
                    null
                )
            }
            else -> {
                // A target of the wrong type throws ClassCastException here.
                target as CreateBarcodeAllActivity
                target.startActivity(
                    Intent(target, CreateBarcodeActivity::class.java).apply {
                        // Stored as an ordinal, which BarcodeFormatProvider maps back to UPC_E.
                        putExtra("BARCODE_FORMAT_KEY", BarcodeFormat.UPC_E.ordinal)
                        // -1 matches no schema, so BarcodeSchemaProvider returns null.
                        putExtra("BARCODE_SCHEMA_KEY", -1)
                        putExtra("DEFAULT_TEXT_KEY", null as String?)
                    }
                )
            }
        }

    }

}
