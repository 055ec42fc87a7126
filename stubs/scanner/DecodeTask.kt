// Stand-in for the code scanner library's decode task: one camera preview frame for the decoder thread.
package scanner

import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/** An NV21 frame of [width] x [height]; with [inverse], a light code on a dark ground is looked for too. */
class DecodeTask(val data: ByteArray, val width: Int, val height: Int, val inverse: Boolean) {
    /** Decodes with the formats given to [reader]'s hints; throws ReaderException when nothing is found. */
    fun decode(reader: MultiFormatReader): Result? {
        val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        try {
            return try {
                reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: NotFoundException) {
                if (!inverse) throw e
                reader.decodeWithState(BinaryBitmap(HybridBinarizer(source.invert())))
            }
        } finally {
            reader.reset()
        }
    }
}
