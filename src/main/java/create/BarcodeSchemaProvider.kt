/*
 * Reads the optional barcode schema for CreateBarcodeActivity from its launch intent.
 */
package create

import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import app.barcode.schema.BarcodeSchema

class BarcodeSchemaProvider(val activity: CreateBarcodeActivity) :
    () -> BarcodeSchema? {
    /**
     * Unlike the format provider there is no default: a missing or out-of-range ordinal, such as
     * -1, returns null.
     */
    override fun invoke(): BarcodeSchema? {
        return BarcodeSchema.values().getOrNull(
            (
                    activity.getIntent()?.getIntExtra(
                        "BARCODE_SCHEMA_KEY",
                        -1
                    ) ?: -1)
        )
    }

}
