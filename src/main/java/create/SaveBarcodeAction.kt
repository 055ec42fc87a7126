/*
 * Receives a generated id and passes a copy of the barcode carrying that id to the activity's
 * saveBarcode, along with the stored history flag.
 */
package create

import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import app.barcode.model.Barcode

class SaveBarcodeAction(
    val activity: CreateBarcodeActivity,
    val barcode: Barcode,
    val saveToHistory: Boolean
) : (Long?) -> Unit {
    override fun invoke(id: Long?) {
        // A null id throws at id!! before saveBarcode is reached.
        activity.saveBarcode(
            barcode.copy(
                id = id!!
            ), saveToHistory
        )

    }

}
