package usecase

import android.content.Context
import android.graphics.Bitmap
import app.barcode.model.Barcode
import io.reactivex.functions.Action

/** Saves a barcode's image as a PNG in Downloads. */
class SaveBitmapTask(val context: Context, val barcode: Barcode, val bitmap: Bitmap) : Action {
    override fun run() = saveToDownloads(context, "${barcode.fileName()}.png", "image/png") {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
    }
}
