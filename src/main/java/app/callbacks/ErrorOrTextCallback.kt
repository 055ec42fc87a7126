/*
 * Serves two async pipelines, chosen by kind. Kind 0 takes an error and only clears the scan
 * screen's loading state. Other kinds wrap SaveTextTask, built from the given text, in a
 * Completable, so nothing is written until it is subscribed.
 */
package app.callbacks

import com.example.barcodegenerator.feature.barcode.save.SaveBarcodeAsImageActivity
import com.example.barcodegenerator.feature.tabs.scan.file.ScanBarcodeFromFileActivity
import app.barcode.ui.LockedOrientationActivity
import usecase.SaveTextTask

class ErrorOrTextCallback(val target: LockedOrientationActivity, val kind: Int) : (Any?) -> Any? {
    public override fun invoke(t: Any?): Any? {
        when (this.kind) {
            0 -> {
                val it = t as Throwable
                (target as ScanBarcodeFromFileActivity).showLoadingState(false)
                return Unit
            }
            else -> {
                val text = t as String
                val activity = target as SaveBarcodeAsImageActivity
                // activity.barcode.value is read when this mapper runs, not later when the
                // Completable executes.
                return io.reactivex.Completable.fromAction(SaveTextTask(activity, activity.barcode.value, text))
            }
        }
    }
}
