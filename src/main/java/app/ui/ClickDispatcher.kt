/*
 * Routes three unrelated clicks by type. 0 flips the toggle button's activated state and calls f
 * with the negation of w. 1 copies the shown barcode's text and confirms with a toast. Any other
 * value opens barcode creation preset to a QR code with the GEO schema.
 */
package app.ui

import android.view.View

import com.example.barcodegenerator.R

import com.google.zxing.BarcodeFormat
import app.barcode.schema.BarcodeSchema

/**
 * One [View.OnClickListener] class that dispatches based on [type].
 */
class ClickDispatcher(val owner: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val f = owner as BarcodeScannerFragment
                val b = f.binding!!
                // The button state and w are each flipped on their own, so they match only if they
                // matched before the click.
                b.toggleButton.isActivated = !b.toggleButton.isActivated
                f.codeScanner.f(!f.codeScanner.w)
            }
            1 -> {
                val a = owner as com.example.barcodegenerator.feature.barcode.BarcodeActivity
                // A null text is copied as an empty string, so the copy and the toast still
                // happen.
                a.copyToClipboard(a.barcode.text ?: "")
                android.widget.Toast.makeText(a, R.string.copied_to_the_clipboard, android.widget.Toast.LENGTH_SHORT).show()
            }
            else -> {
                val a = owner as com.example.barcodegenerator.feature.tabs.create.qr.CreateQrCodeAllActivity
                val format = BarcodeFormat.QR_CODE
                val schema = BarcodeSchema.GEO
                val intent = android.content.Intent(a, com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity::class.java)
                // Format and schema travel as enum ordinals, so the receiver must read them
                // against the same enum order.
                intent.putExtra("BARCODE_FORMAT_KEY", format.ordinal)
                intent.putExtra("BARCODE_SCHEMA_KEY", schema.ordinal)
                // The cast to String? picks the String overload of putExtra and stores a null
                // default text.
                intent.putExtra("DEFAULT_TEXT_KEY", null as String?)
                a.startActivity(intent)
            }
        }
    }
}
