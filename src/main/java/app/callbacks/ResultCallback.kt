/*
 * Handles a value from an async step, chosen by kind. Kind 0 stores a decoded zxing Result on the
 * file-scan screen, enables its button and clears the loading state. Other kinds wrap
 * SaveBitmapTask for the current barcode and bitmap in a deferred Completable.
 */
package app.callbacks

import android.graphics.Bitmap
import com.example.barcodegenerator.feature.barcode.save.SaveBarcodeAsImageActivity
import com.example.barcodegenerator.feature.tabs.scan.file.ScanBarcodeFromFileActivity
import com.google.zxing.Result
import app.barcode.ui.LockedOrientationActivity
import usecase.SaveBitmapTask

class ResultCallback(val target: LockedOrientationActivity, val kind: Int) : (Any?) -> Any? {
    public override fun invoke(t: Any?): Any? {
        when (this.kind) {
            0 -> {
                val result = t as Result
                val activity = target as ScanBarcodeFromFileActivity
                // Once stored, the result is what a later ActionClickListener kind 0 click reads.
                activity.result = result
                activity.binding.button.setEnabled(true)
                activity.showLoadingState(false)
                return Unit
            }
            else -> {
                val bitmap = t as Bitmap
                val activity = target as SaveBarcodeAsImageActivity
                return io.reactivex.Completable.fromAction(SaveBitmapTask(activity, activity.barcode.value, bitmap))
            }
        }
    }
}
