/*
 * Click handler that finishes the BarcodeImageActivity it was built with, closing that screen.
 */
package app.barcode.listeners

import android.view.View
import com.example.barcodegenerator.feature.barcode.BarcodeImageActivity

class CloseClickListener(
    private val activity: BarcodeImageActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }
}
