/*
 * Checks BarcodeParser, which turns a ZXing Result into a barcode carrying format, schema, display
 * text and metadata, and ParsedBarcode, which splits such a barcode into the fields of its schema.
 * parseSchema picks the schema from the raw text alone. parseResult also builds the formatted
 * text, with a schema's fields on separate lines, and copies the error-correction level and
 * country from the result's metadata. The parse helper chains both steps for a QR code.
 */
package usecase

import app.barcode.model.ParsedBarcode
import app.barcode.schema.BarcodeSchema
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultMetadataType
import org.junit.Assert.assertEquals
import org.junit.Test

class BarcodeParserTest {
    /**
     * The nulls are the raw bytes and result points; only the text and format matter here.
     */
    private fun parse(text: String) = ParsedBarcode(
        BarcodeParser.parseResult(Result(text, null, null, BarcodeFormat.QR_CODE))
    )

    @Test
    fun parsesAScanResultWithItsMetadata() {
        // S, T, P and H are the network name, auth type, password and hidden flag. The escaped
        // semicolon stays inside the password, which becomes "p;w".
        val result = Result("WIFI:S:Home;T:WPA;P:p\\;w;H:true;;", null, null, BarcodeFormat.QR_CODE)
        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, "M")
        result.putMetadata(ResultMetadataType.POSSIBLE_COUNTRY, "US")
        val barcode = BarcodeParser.parseResult(result)
        assertEquals(BarcodeFormat.QR_CODE, barcode.format)
        assertEquals(BarcodeSchema.WIFI, barcode.schema)
        // The network name, type and password appear one per line; the hidden flag is not shown.
        assertEquals("Home\nWPA\np;w", barcode.formattedText)
        assertEquals("M" to "US", barcode.errorCorrectionLevel to barcode.country)
        val wifi = ParsedBarcode(barcode)
        assertEquals(listOf("Home", "WPA", "p;w", true), listOf(wifi.networkName, wifi.networkAuthType, wifi.networkPassword, wifi.isHidden))
        // Text that matches no schema keeps its raw text.
        assertEquals("plain words", BarcodeParser.parseResult(Result("plain words", null, null, BarcodeFormat.CODE_128)).formattedText)
    }

    @Test
    fun findsEachSchema() {
        // Each text maps to the schema it must be detected as. Map, store and video links must
        // beat the plain URL schema. Each text is also the assertion message, so a failure names
        // its input.
        mapOf(
            "https://example.com/a" to BarcodeSchema.URL, "geo:1.5,2.5" to BarcodeSchema.GEO,
            "https://maps.google.com/?q=1,2" to BarcodeSchema.GOOGLE_MAPS, "mailto:a@b.c" to BarcodeSchema.EMAIL,
            "MATMSG:TO:a@b.c;;" to BarcodeSchema.EMAIL, "tel:+123" to BarcodeSchema.PHONE,
            "SMSTO:123:hi" to BarcodeSchema.SMS, "mmsto:123:hi" to BarcodeSchema.MMS,
            "BEGIN:VCARD\nEND:VCARD" to BarcodeSchema.VCARD, "MECARD:N:Doe;;" to BarcodeSchema.MECARD,
            "BEGIN:VEVENT\nEND:VEVENT" to BarcodeSchema.VEVENT, "market://details?id=a.b" to BarcodeSchema.APP,
            "https://play.google.com/store/apps/details?id=a.b" to BarcodeSchema.APP,
            "MEBKM:TITLE:t;URL:u;;" to BarcodeSchema.BOOKMARK, "https://youtu.be/xyz" to BarcodeSchema.YOUTUBE,
            "bitcoin:1abc?amount=1" to BarcodeSchema.CRYPTOCURRENCY, "otpauth://totp/a?secret=B" to BarcodeSchema.OTP_AUTH,
            "NZCOVIDTRACER:abc" to BarcodeSchema.NZCOVIDTRACER, "12345" to BarcodeSchema.OTHER
        ).forEach { (text, schema) -> assertEquals(text, schema, BarcodeParser.parseSchema(text)) }
    }

    @Test
    fun takesThePartsOfEachSchema() {
        // Query values are percent-decoded, so %20 becomes a space.
        parse("mailto:a@b.c?subject=Hi%20there&body=Yo").run { assertEquals(listOf("a@b.c", "Hi there", "Yo"), listOf(email, emailSubject, emailBody)) }
        parse("MATMSG:TO:a@b.c;SUB:S;BODY:B;;").run { assertEquals(listOf("a@b.c", "S", "B"), listOf(email, emailSubject, emailBody)) }
        // smsto separates number and body with a colon, while sms takes the body from ?body=.
        parse("smsto:123:hello").run { assertEquals(listOf("123", "hello"), listOf(phone, smsBody)) }
        parse("sms:456?body=yo").run { assertEquals(listOf("456", "yo"), listOf(phone, smsBody)) }
        assertEquals("+123", parse("tel:+123").phone)
        // N lists last name, then first. The three TEL lines, including TEL;WORK, fill phone,
        // secondary and tertiary in order. ADR parts are joined with ", " and the empty ones are
        // skipped.
        parse("BEGIN:VCARD\nN:Doe;John\nTEL:1\nTEL;WORK:2\nTEL:3\nEMAIL:j@d.e\nORG:Acme\nTITLE:Boss\nADR:;;1 Road;Town\nURL:http://d.e\nEND:VCARD").run {
            assertEquals(listOf("John", "Doe", "1", "2", "3", "j@d.e", "Acme", "Boss", "1 Road, Town", "http://d.e"),
                listOf(firstName, lastName, phone, secondaryPhone, tertiaryPhone, email, organization, jobTitle, address, url))
            // The formatted text puts organization and title before the phones, an order different
            // from the field list above.
            assertEquals("John Doe\nAcme\nBoss\n1\n2\n3\nj@d.e\n1 Road, Town\nhttp://d.e", formattedText)
        }
        // In MECARD, N separates last and first names with a comma.
        parse("MECARD:N:Doe,Jane;TEL:9;TEL:8;EMAIL:m@e.c;;").run {
            assertEquals(listOf("Jane", "Doe", "9", "8", "m@e.c"), listOf(firstName, lastName, phone, secondaryPhone, email))
        }
        // UTC times in basic format become epoch milliseconds. End minus start is 6955000 ms,
        // which matches 05:00:00 minus 03:04:05, or 1 h 55 min 55 s.
        parse("BEGIN:VEVENT\nUID:u1\nSUMMARY:Party\nDTSTART:20240102T030405Z\nDTEND:20240102T050000Z\nLOCATION:Home\nDESCRIPTION:Fun\nEND:VEVENT").run {
            assertEquals(listOf("u1", "Party", 1704164645000L, 1704171600000L, "Home", "Fun"),
                listOf(eventUid, eventSummary, eventStartDate, eventEndDate, eventLocation, eventDescription))
        }
        // The escaped colon in the URL is unescaped.
        parse("MEBKM:TITLE:Site;URL:http\\://s.t;;").run { assertEquals(listOf("Site", "http://s.t"), listOf(bookmarkTitle, url)) }
        assertEquals("geo:1.5,2.5", parse("geo:1.5,2.5").geoUri)
        // A maps link also yields a geo URI, taken as the full text.
        assertEquals("https://maps.google.com/?q=1,2", parse("https://maps.google.com/?q=1,2").geoUri)
        assertEquals("market://details?id=a.b", parse("market://details?id=a.b").appMarketUrl)
        assertEquals("https://youtu.be/xyz", parse("https://youtu.be/xyz").youtubeUrl)
        assertEquals("bitcoin:1abc", parse("bitcoin:1abc").cryptoUri)
        assertEquals("otpauth://totp/a?secret=B", parse("otpauth://totp/a?secret=B").otpUrl)
        // A plain URL keeps its raw text, with no trailing slash added.
        assertEquals("https://example.com", parse("https://example.com").url)
    }
}
