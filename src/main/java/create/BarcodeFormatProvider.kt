/*
 * Reads the barcode format for CreateBarcodeActivity from its launch intent, falling back to
 * QR_CODE.
 */
package create

import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import com.google.zxing.BarcodeFormat

class BarcodeFormatProvider(val activity: CreateBarcodeActivity) :
    () -> BarcodeFormat {
    override fun invoke(): BarcodeFormat {
        // The extra holds an enum ordinal, so writers and this reader must share BarcodeFormat's
        // order; a missing extra gives -1, getOrNull(-1) is null, and the result is QR_CODE.
        return BarcodeFormat.values().getOrNull(
            (
                    activity.getIntent()?.getIntExtra(
                        "BARCODE_FORMAT_KEY",
                        -1
                    ) ?: -1)
        )
            ?: BarcodeFormat.QR_CODE

    }

}
