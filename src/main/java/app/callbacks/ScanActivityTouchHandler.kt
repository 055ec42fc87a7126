/*
 * Forwards every touch event to the scan-from-file activity's handleTouch, ignoring the event's
 * contents.
 */
package app.callbacks

import android.view.MotionEvent

import com.example.barcodegenerator.feature.tabs.scan.file.ScanBarcodeFromFileActivity

class ScanActivityTouchHandler(
    val activity: ScanBarcodeFromFileActivity,
) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        activity.handleTouch()
    }
}
