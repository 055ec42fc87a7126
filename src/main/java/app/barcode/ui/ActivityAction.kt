/*
 * One-argument callback bound to a LockedOrientationActivity, where kind decides what the argument
 * means. Kind 0 ignores it and runs handleBackPressed. Kind 1 treats it as a saved barcode id and
 * shows the edit-name button and save item. Any other kind treats it as a Throwable, hides loading
 * and shows an error dialog.
 */
package app.barcode.ui

import android.view.View
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.example.barcodegenerator.feature.barcode.save.SaveBarcodeAsImageActivity
import common.ErrorDialogs

class ActivityAction(
    private val activity: LockedOrientationActivity,
    private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> activity.handleBackPressed()
            1 -> {
                // An argument that is not a Long or null throws ClassCastException here, and so
                // does the host cast below.
                val id = p as Long?
                val barcodeActivity = activity as BarcodeActivity
                barcodeActivity.parsedBarcode().id = id
                barcodeActivity.binding.buttonEditName.visibility = View.VISIBLE
                barcodeActivity.binding.toolbar.menu?.findItem(R.id.action_save)?.isVisible = true
            }
            else -> {
                val throwable = p as Throwable
                val saveActivity = activity as SaveBarcodeAsImageActivity
                saveActivity.showLoading(false)
                ErrorDialogs.showError(saveActivity, throwable)
            }
        }
    }
}
