package usecase

import android.content.Context
import app.barcode.model.Barcode
import io.reactivex.functions.Action

/** Saves text made from a barcode (its SVG unless said otherwise) in Downloads. */
class SaveTextTask(
    val context: Context,
    val barcode: Barcode,
    val text: String,
    val extension: String = "svg",
    val mimeType: String = "image/svg+xml"
) : Action {
    override fun run() = saveToDownloads(context, "${barcode.fileName()}.$extension", mimeType) {
        it.write(text.toByteArray())
    }
}
