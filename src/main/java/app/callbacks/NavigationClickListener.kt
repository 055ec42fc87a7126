/*
 * Handles clicks by kind, casting target to the type each branch needs. Kind 0 closes the
 * file-scan screen, and kind 1 opens the supported-formats list from a settings fragment. Kind 2
 * passes "negative" to k on W4.k.a_2.a().f, then dismisses a k5.d. Kind 3 opens editing of the
 * shown barcode's text, and any other kind opens the creator for CODE_128.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.barcode.CreateBarcodeAllActivity
import com.example.barcodegenerator.feature.tabs.scan.file.ScanBarcodeFromFileActivity
import com.example.barcodegenerator.feature.tabs.settings.formats.SupportedFormatsActivity
import com.google.zxing.BarcodeFormat
import ui.scan.SettingsFragment

class NavigationClickListener(val target: Any, val kind: Int) : android.view.View.OnClickListener {
    public override fun onClick(v: android.view.View) {
        when (this.kind) {
            0 -> (target as ScanBarcodeFromFileActivity).finish()
            1 -> {
                val context: Context = (target as SettingsFragment).requireActivity()
                context.startActivity(Intent(context, SupportedFormatsActivity::class.java))
            }
            2 -> {
                val fragment = target as k5.d
                W4.k.a_2.a().f.k("negative")
                fragment.dismissAllowingStateLoss()
            }
            // After the cast, target is smart-cast, so barcode.text is read from the same
            // BarcodeActivity.
            3 -> (target as BarcodeActivity).toEdit(target.barcode.text)
            else -> {
                val context = target as CreateBarcodeAllActivity
                val intent = Intent(context, CreateBarcodeActivity::class.java)
                // Sends the same extras as ActionClickListener's EAN-13 branch, with only the
                // format changed.
                intent.putExtra("BARCODE_FORMAT_KEY", BarcodeFormat.CODE_128.ordinal)
                // -1 means no schema
                intent.putExtra("BARCODE_SCHEMA_KEY", -1)
                intent.putExtra("DEFAULT_TEXT_KEY", null as String?)
                context.startActivity(intent)
            }
        }
    }
}
