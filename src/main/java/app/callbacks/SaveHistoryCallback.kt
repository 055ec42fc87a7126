/*
 * Takes the database id of a saved scan and opens the barcode screen with a copy that carries that
 * id.
 */
package app.callbacks

import com.example.barcodegenerator.feature.tabs.scan.file.ScanBarcodeFromFileActivity
import app.barcode.model.Barcode

class SaveHistoryCallback(val activity: ScanBarcodeFromFileActivity, val barcode: Barcode) : (Long) -> Unit {
    override fun invoke(id: Long) {
        activity.navigateToBarcodeScreen(barcode.copy(id = id))
    }
}
