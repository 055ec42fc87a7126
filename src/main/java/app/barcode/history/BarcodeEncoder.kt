/*
 * renderBitmap and encodeSvg both build hints through createHints, get a BitMatrix from a
 * MultiFormatWriter and walk it row by row, turning set cells into foreground pixels or into SVG
 * rectangles. renderBitmap makes a fresh writer per call, while encodeSvg uses the shared writer
 * field. renderBitmapDefault is renderBitmap with black on white.
 */
package app.barcode.history

import android.graphics.Bitmap
import android.graphics.Color
import app.barcode.model.Barcode
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

/**
 * Barcode rendering: hint construction, bitmap generation and SVG output.
 */
object BarcodeEncoder {

    /**
     * Used only by encodeSvg.
     */
    private val writer = MultiFormatWriter()

    /**
     * Text is always encoded as UTF-8. The error correction hint is added only when a level is
     * stored, so null leaves the writer's default.
     */
    fun createHints(margin: Int, errorCorrectionLevel: String?): Map<EncodeHintType, Any> =
        buildMap {
            put(EncodeHintType.CHARACTER_SET, "utf-8")
            put(EncodeHintType.MARGIN, margin)
            if (errorCorrectionLevel != null) {
                put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel)
            }
        }

    fun renderBitmap(
        barcode: Barcode,
        width: Int,
        height: Int,
        margin: Int,
        foreground: Int,
        background: Int,
    ): Bitmap {
        // Every failure, including the WriterException rethrown below, ends up wrapped in a plain
        // Exception whose message names the barcode's format and text.
        try {
            // Failures other than WriterException are wrapped into one
            val bitMatrix = try {
                MultiFormatWriter().encode(
                    barcode.text,
                    barcode.format,
                    width,
                    height,
                    createHints(margin, barcode.errorCorrectionLevel),
                )
            } catch (e: WriterException) {
                throw e
            } catch (e: Exception) {
                throw WriterException(e)
            }

            // The writer picks the matrix size, so the buffer and bitmap use the bitMatrix
            // dimensions, not the requested ones. The buffer is row-major: with width 640, cell
            // (3, 2) lands at index 2 * 640 + 3 = 1283.
            val pixels = IntArray(bitMatrix.width * bitMatrix.height)
            for (y in 0 until bitMatrix.height) {
                val offset = y * bitMatrix.width
                for (x in 0 until bitMatrix.width) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) foreground else background
                }
            }

            val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            // The stride equals the matrix width because rows are packed with no padding.
            bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
            return bitmap
        } catch (e: Exception) {
            throw Exception("Unable to generate barcode image, ${barcode.format}, ${barcode.text}", e)
        }
    }

    fun renderBitmapDefault(barcode: Barcode, width: Int, height: Int, margin: Int): Bitmap =
        renderBitmap(barcode, width, height, margin, Color.BLACK, Color.WHITE)

    @Throws(WriterException::class)
    fun encodeSvg(barcode: Barcode): String {
        val margin = 2
        val width = 640
        val height = 640
        val hints = createHints(margin = margin, errorCorrectionLevel = barcode.errorCorrectionLevel)
        // Requesting 0 by 0 yields the writer's smallest matrix, which the loops below scale up to
        // the 640 by 640 canvas.
        val bitMatrix: BitMatrix = writer.encode(
            barcode.text,
            barcode.format,
            0,
            0,
            hints,
        )

        val builder = StringBuilder()
        builder.append("<svg width=\"$width\" height=\"$height\" viewBox=\"0 0 $width $height\" xmlns=\"http://www.w3.org/2000/svg\">\n")

        // Cell sizes may be fractional: a 29-cell-wide matrix gives 640 / 29 ≈ 22.07 units per
        // cell, so cell x = 3 starts near 66.2.
        val unitWidth = width.toFloat() / bitMatrix.width
        val unitHeight = height.toFloat() / bitMatrix.height

        // Only set cells emit a rect. No background is drawn, and the rects carry no fill
        // attribute, so they take SVG's default black.
        for (y in 0 until bitMatrix.height) {
            for (x in 0 until bitMatrix.width) {
                if (bitMatrix.get(x, y)) {
                    builder.append("<rect x=\"${x * unitWidth}\" y=\"${y * unitHeight}\"")
                    builder.append(" width=\"$unitWidth\" height=\"$unitHeight\"/>\n")
                }
            }
        }

        builder.append("</svg>\n")

        return builder.toString()
    }
}
