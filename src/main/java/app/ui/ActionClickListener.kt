/*
 * One click listener class serves three screens, and type picks the action. 0 opens the
 * file-scanning activity from the scanner fragment, 1 calls o() on a StartLikeProActivity owner,
 * and any other value finishes the CreateBarcodeAllActivity owner.
 */
package app.ui

import android.content.Intent
import android.view.View

import com.example.barcodegenerator.feature.tabs.create.barcode.CreateBarcodeAllActivity
import com.example.barcodegenerator.feature.tabs.scan.file.ScanBarcodeFromFileActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

class ActionClickListener(val owner: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val o = owner
        when (type) {
            0 -> {
                // The owner must be of the class its type expects, or this cast throws
                // ClassCastException.
                val f = o as BarcodeScannerFragment
                // requireActivity throws if the fragment is detached, so the click must arrive
                // while it is attached.
                val context = f.requireActivity()
                context.startActivity(Intent(context, ScanBarcodeFromFileActivity::class.java))
            }
            1 -> {
                (o as StartLikeProActivity).o()
            }
            else -> {
                (o as CreateBarcodeAllActivity).finish()
            }
        }
    }
}
