/*
 * Renders one barcode to a bitmap when a Single built from this source is subscribed, asking for
 * 640 by 640 with the caller's margin and colors; rendering failures go to the emitter instead of
 * being thrown.
 */
package app.barcode.history

import android.graphics.Bitmap
import app.barcode.model.Barcode
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.plugins.RxJavaPlugins

class BarcodeBitmapSource(
    val barcode: Barcode,
    val margin: Int,
    val foregroundColor: Int,
    val backgroundColor: Int
) : SingleOnSubscribe<Bitmap> {
    val width: Int = 640
    val height: Int = 640

    override fun subscribe(emitter: SingleEmitter<Bitmap>) {
        try {
            val bitmap = BarcodeEncoder.renderBitmap(barcode, width, height, margin, foregroundColor, backgroundColor)
            emitter.onSuccess(bitmap)
        } catch (throwable: Exception) {
            T1.e_2.a().b(throwable)
            // tryOnError returns false when the subscriber is already disposed, so the error then
            // reaches RxJavaPlugins rather than vanishing.
            if (!emitter.tryOnError(throwable)) {
                RxJavaPlugins.onError(throwable)
            }
        }
    }
}
