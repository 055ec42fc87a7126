package app.barcode.model

import app.barcode.schema.BarcodeSchema
import com.google.zxing.BarcodeFormat
import java.io.Serializable

/** One row of the `codes` table; also handed between screens as the "BARCODE_KEY" extra. */
data class Barcode(
    val id: Long = 0,
    val name: String? = null,
    val text: String?,
    val formattedText: String?,
    val format: BarcodeFormat,
    val schema: BarcodeSchema,
    val date: Long,
    val isGenerated: Boolean = false,
    val isFavorite: Boolean = false,
    val errorCorrectionLevel: String? = null,
    val country: String? = null
) : Serializable
