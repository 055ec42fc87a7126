/*
 * Builds a history Barcode from a zxing Result and picks its schema by testing the trimmed text
 * against known prefixes. parseResult reads the text, the format and two metadata entries, and
 * stamps the current time. It then gives that barcode to ParsedBarcode for a readable form, which
 * it copies in as formattedText. parseSchema can also be called on its own with any text,
 * including null.
 */
package usecase

import app.barcode.model.Barcode
import app.barcode.model.ParsedBarcode
import app.barcode.schema.BarcodeSchema
import com.google.zxing.Result
import com.google.zxing.ResultMetadataType

/** Turns a decoded zxing result into a history barcode, finding the schema from its text. */
object BarcodeParser {
    /**
     * These prefixes are matched case-insensitively against the start of the whole text, so
     * "Bitcoin:..." counts as well.
     */
    private val crypto = listOf("bitcoin:", "bitcoincash:", "ethereum:", "litecoin:", "dogecoin:", "dash:", "monero:", "ripple:")
    private val maps = listOf("maps.google.", "www.google.com/maps", "google.com/maps", "goo.gl/maps", "maps.app.goo.gl")
    private val youtube = listOf("youtube.com/", "www.youtube.com/", "m.youtube.com/", "youtu.be/")

    @JvmStatic
    fun parseResult(result: Result): Barcode {
        val text = result.text
        val schema = parseSchema(text)
        val metadata = result.resultMetadata
        val barcode = Barcode(
            text = text,
            formattedText = text,
            format = result.barcodeFormat,
            schema = schema,
            date = System.currentTimeMillis(),
            errorCorrectionLevel = metadata?.get(ResultMetadataType.ERROR_CORRECTION_LEVEL)?.toString(),
            country = metadata?.get(ResultMetadataType.POSSIBLE_COUNTRY)?.toString()
        )
        // ParsedBarcode needs the barcode to exist first, so formattedText starts as the raw text
        // and is replaced here. A null readable text keeps the raw text.
        return barcode.copy(formattedText = ParsedBarcode(barcode).readableText() ?: text)
    }

    /** The schema that [text] is written in; OTHER when it matches none. */
    @JvmStatic
    fun parseSchema(text: String?): BarcodeSchema {
        // A null text becomes empty, which matches no prefix and ends as OTHER.
        val t = text.orEmpty().trim()
        fun starts(vararg prefixes: String) = prefixes.any { t.startsWith(it, ignoreCase = true) }
        val web = t.substringAfter("://", "").takeIf { starts("http://", "https://") }
        // Branches are tried in order and the first match wins. Only http or https texts get as
        // far as the host checks, and one with no known host becomes URL.
        return when {
            starts("WIFI:") -> BarcodeSchema.WIFI
            starts("geo:") -> BarcodeSchema.GEO
            starts("mailto:", "MATMSG:") -> BarcodeSchema.EMAIL
            starts("tel:") -> BarcodeSchema.PHONE
            starts("smsto:", "sms:") -> BarcodeSchema.SMS
            starts("mmsto:", "mms:") -> BarcodeSchema.MMS
            starts("BEGIN:VCARD") -> BarcodeSchema.VCARD
            starts("MECARD:") -> BarcodeSchema.MECARD
            starts("BEGIN:VEVENT", "BEGIN:VCALENDAR") -> BarcodeSchema.VEVENT
            starts("market://") -> BarcodeSchema.APP
            starts("MEBKM:") -> BarcodeSchema.BOOKMARK
            starts("otpauth://") -> BarcodeSchema.OTP_AUTH
            starts("NZCOVIDTRACER:") -> BarcodeSchema.NZCOVIDTRACER
            starts(*crypto.toTypedArray()) -> BarcodeSchema.CRYPTOCURRENCY
            web == null -> BarcodeSchema.OTHER
            web.startsWith("play.google.com/store/apps", true) -> BarcodeSchema.APP
            maps.any { web.startsWith(it, true) } -> BarcodeSchema.GOOGLE_MAPS
            youtube.any { web.startsWith(it, true) } -> BarcodeSchema.YOUTUBE
            else -> BarcodeSchema.URL
        }
    }
}
