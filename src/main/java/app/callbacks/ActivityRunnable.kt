/*
 * Runs as an RxJava Action when an async step completes. Kind 0 tells the file-scan screen that
 * its image has loaded. Any other kind shows a long toast saying the image was saved and closes
 * the save screen.
 */
package app.callbacks

import android.widget.Toast
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.save.SaveBarcodeAsImageActivity
import com.example.barcodegenerator.feature.tabs.scan.file.ScanBarcodeFromFileActivity
import app.barcode.ui.LockedOrientationActivity

class ActivityRunnable(val target: LockedOrientationActivity, val kind: Int) : io.reactivex.functions.Action {
    public override fun run() {
        when (this.kind) {
            0 -> (target as ScanBarcodeFromFileActivity).onImageLoaded()
            else -> {
                val activity = target as SaveBarcodeAsImageActivity
                Toast.makeText(activity, R.string.barcode_image_saved, Toast.LENGTH_LONG).show()
                activity.finish()
            }
        }
    }
}
