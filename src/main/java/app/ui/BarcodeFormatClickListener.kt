/*
 * Handles two clicks chosen by type. 0 lowers the scanner fragment's codeScanner y value by
 * zoomStep through h and syncs the zoom seek bar. Any other value opens barcode creation preset to
 * EAN-8, with no schema and no default text.
 */
package app.ui

import android.content.Intent
import android.view.View

import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.barcode.CreateBarcodeAllActivity

import com.google.zxing.BarcodeFormat

class BarcodeFormatClickListener(val owner: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val f = owner as BarcodeScannerFragment
                val scanner = f.codeScanner
                // Clamps at zero: with y 3 and zoomStep 5, the difference would be -2, so h(0) is
                // passed instead.
                if (scanner.y > f.zoomStep) {
                    scanner.h(scanner.y - f.zoomStep)
                } else {
                    scanner.h(0)
                }
                // y is read back after h, so the seek bar shows what the scanner holds. binding
                // must be non-null here, which means the view exists.
                f.binding!!.zoomSeekBar.setProgress(scanner.y)
            }
            else -> {
                val a = owner as CreateBarcodeAllActivity
                val format = BarcodeFormat.EAN_8
                val intent = Intent(a, CreateBarcodeActivity::class.java)
                intent.putExtra("BARCODE_FORMAT_KEY", format.ordinal)
                // -1 fills the slot where ClickDispatcher passes a schema ordinal, so it names no
                // schema entry.
                intent.putExtra("BARCODE_SCHEMA_KEY", -1)
                intent.putExtra("DEFAULT_TEXT_KEY", null as String?)
                a.startActivity(intent)
            }
        }
    }
}
