/*
 * Turns a stored Barcode into the fields its schema's text holds: the init block switches on the
 * schema and fills the private-set fields through the parsers and the companion's field, query and
 * date helpers. id, name and isFavorite stay mutable and go back into a Barcode through toBarcode;
 * readableText joins the parsed parts per schema for display. Schemas without a parser leave every
 * parsed field null.
 */
package app.barcode.model

import app.barcode.schema.BarcodeSchema
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** A barcode with the parts its schema's text holds, for the barcode screen's actions. */
class ParsedBarcode(barcode: Barcode) {
    /**
     * 0 marks an unsaved barcode, so it becomes null here and 0 again in toBarcode.
     */
    var id: Long? = barcode.id.takeIf { it != 0L }
    var name: String? = barcode.name
    var isFavorite: Boolean = barcode.isFavorite
    val text = barcode.text
    val formattedText = barcode.formattedText
    val format = barcode.format
    val schema = barcode.schema
    val date = barcode.date
    val isGenerated = barcode.isGenerated
    val errorCorrectionLevel = barcode.errorCorrectionLevel
    val country = barcode.country

    var url: String? = null; private set
    var phone: String? = null; private set
    var secondaryPhone: String? = null; private set
    var tertiaryPhone: String? = null; private set
    var email: String? = null; private set
    var emailSubject: String? = null; private set
    var emailBody: String? = null; private set
    var smsBody: String? = null; private set
    var geoUri: String? = null; private set
    var networkAuthType: String? = null; private set
    var networkName: String? = null; private set
    var networkPassword: String? = null; private set
    var isHidden: Boolean? = null; private set
    var eventUid: String? = null; private set
    var eventSummary: String? = null; private set
    var eventStartDate: Long? = null; private set
    var eventEndDate: Long? = null; private set
    var eventLocation: String? = null; private set
    var eventDescription: String? = null; private set
    var firstName: String? = null; private set
    var lastName: String? = null; private set
    var organization: String? = null; private set
    var jobTitle: String? = null; private set
    var address: String? = null; private set
    var bookmarkTitle: String? = null; private set
    var appMarketUrl: String? = null; private set
    var youtubeUrl: String? = null; private set
    var cryptoUri: String? = null; private set
    var otpUrl: String? = null; private set

    init {
        // A null text is parsed as empty, so every parser gets a string.
        val text = text.orEmpty()
        when (schema) {
            BarcodeSchema.URL, BarcodeSchema.NZCOVIDTRACER -> url = text
            BarcodeSchema.GEO -> geoUri = text
            BarcodeSchema.GOOGLE_MAPS -> { url = text; geoUri = text }
            BarcodeSchema.APP -> appMarketUrl = text
            BarcodeSchema.YOUTUBE -> youtubeUrl = text
            BarcodeSchema.CRYPTOCURRENCY -> cryptoUri = text
            BarcodeSchema.OTP_AUTH -> otpUrl = text
            // "tel:+123" gives "+123"; text with no colon is kept whole, since substringAfter
            // returns the input when the delimiter is missing.
            BarcodeSchema.PHONE -> phone = text.substringAfter(':')
            BarcodeSchema.SMS, BarcodeSchema.MMS -> parseMessage(text)
            BarcodeSchema.EMAIL -> parseEmail(text)
            BarcodeSchema.WIFI -> fields(text).let {
                // "WIFI:S:home;T:WPA;P:pw;H:true;;" gives name home, type WPA, password pw and
                // hidden true; any H value other than "true", ignoring case, gives false.
                networkName = it["S"]; networkAuthType = it["T"]; networkPassword = it["P"]
                isHidden = it["H"]?.toBoolean()
            }
            BarcodeSchema.BOOKMARK -> fields(text).let { bookmarkTitle = it["TITLE"]; url = it["URL"] }
            BarcodeSchema.MECARD -> parseMeCard(text)
            BarcodeSchema.VCARD -> parseVCard(text)
            BarcodeSchema.VEVENT -> parseEvent(text)
            else -> {}
        }
    }

    fun toBarcode() = Barcode(
        id ?: 0, name, text, formattedText, format, schema, date, isGenerated, isFavorite, errorCorrectionLevel, country
    )

    /** The parts one per line, or null when the schema has none. */
    fun readableText(): String? = when (schema) {
        BarcodeSchema.WIFI -> listOf(networkName, networkAuthType, networkPassword)
        BarcodeSchema.EMAIL -> listOf(email, emailSubject, emailBody)
        BarcodeSchema.SMS, BarcodeSchema.MMS -> listOf(phone, smsBody)
        BarcodeSchema.PHONE -> listOf(phone)
        BarcodeSchema.BOOKMARK -> listOf(bookmarkTitle, url)
        // First and last name are joined by a space; with both missing the empty string is then
        // dropped as blank.
        BarcodeSchema.MECARD, BarcodeSchema.VCARD -> listOf(
            listOfNotNull(firstName, lastName).joinToString(" "), organization, jobTitle,
            phone, secondaryPhone, tertiaryPhone, email, address, url
        )
        BarcodeSchema.VEVENT -> listOf(
            eventSummary, eventStartDate?.let(::showDate), eventEndDate?.let(::showDate), eventLocation, eventDescription
        )
        else -> emptyList()
    }.filterNot { it.isNullOrBlank() }.joinToString("\n").ifEmpty { null }

    private fun parseMessage(text: String) {
        // smsto:/mmsto:NUMBER:BODY, or sms:NUMBER?body=BODY
        val rest = text.substringAfter(':')
        // "smsto:555:hi" gives phone 555 and body hi; "sms:555?body=hi%20there" gives phone 555
        // and body "hi there".
        if (rest.contains('?')) {
            phone = rest.substringBefore('?')
            smsBody = query(rest.substringAfter('?'))["body"]
        } else {
            phone = rest.substringBefore(':')
            // No second colon leaves the body null.
            smsBody = rest.substringAfter(':', "").ifEmpty { null }
        }
    }

    private fun parseEmail(text: String) {
        if (text.startsWith("MATMSG:", true)) {
            fields(text).let { email = it["TO"]; emailSubject = it["SUB"]; emailBody = it["BODY"] }
        } else {
            val rest = text.substringAfter(':')
            email = decode(rest.substringBefore('?'))
            query(rest.substringAfter('?', "")).let { emailSubject = it["subject"]; emailBody = it["body"] }
        }
    }

    private fun parseMeCard(text: String) {
        val all = fieldLists(text)
        val name = all["N"]?.firstOrNull()
        // "N:Doe,John" gives last name Doe and first name John; "N:Doe" gives Doe and a null first
        // name.
        lastName = name?.substringBefore(',')
        firstName = name?.substringAfter(',', "")?.ifEmpty { null }
        setPhones(all["TEL"].orEmpty())
        email = all["EMAIL"]?.firstOrNull()
        organization = all["ORG"]?.firstOrNull()
        address = all["ADR"]?.firstOrNull()
        url = all["URL"]?.firstOrNull()
    }

    private fun parseVCard(text: String) {
        // Lines are grouped by property name without parameters, so "TEL;TYPE=CELL:555" is filed
        // under TEL; values keep everything after the first colon, so URLs stay whole.
        val lines = text.lines().filter { it.contains(':') }.groupBy(
            { it.substringBefore(':').substringBefore(';').uppercase() }, { it.substringAfter(':').trim() }
        )
        // "N:Doe;John;;;" gives last name Doe and first name John.
        lines["N"]?.firstOrNull()?.split(';')?.let { lastName = it[0].ifEmpty { null }; firstName = it.getOrNull(1)?.ifEmpty { null } }
        // FN is used only when N yields neither name.
        if (firstName == null && lastName == null) firstName = lines["FN"]?.firstOrNull()
        setPhones(lines["TEL"].orEmpty())
        email = lines["EMAIL"]?.firstOrNull()
        organization = lines["ORG"]?.firstOrNull()?.replace(';', ' ')?.trim()
        jobTitle = lines["TITLE"]?.firstOrNull()
        // "ADR:;;1 Main St;Town;;12345;" gives "1 Main St, Town, 12345".
        address = lines["ADR"]?.firstOrNull()?.split(';')?.filter { it.isNotBlank() }?.joinToString(", ")
        url = lines["URL"]?.firstOrNull()
    }

    private fun parseEvent(text: String) {
        // Unlike the vCard grouping, associate keeps the last line for each key.
        val lines = text.lines().filter { it.contains(':') }.associate {
            it.substringBefore(':').substringBefore(';').uppercase() to it.substringAfter(':').trim()
        }
        eventUid = lines["UID"]
        eventSummary = lines["SUMMARY"]
        eventStartDate = lines["DTSTART"]?.let(::parseDate)
        eventEndDate = lines["DTEND"]?.let(::parseDate)
        eventLocation = lines["LOCATION"]
        eventDescription = lines["DESCRIPTION"]
    }

    private fun setPhones(phones: List<String>) {
        phone = phones.getOrNull(0)
        secondaryPhone = phones.getOrNull(1)
        tertiaryPhone = phones.getOrNull(2)
    }

    private companion object {
        /** KEY:value; fields after the prefix (WIFI:, MECARD:, MATMSG:, MEBKM:), with \-escapes; first of each key. */
        fun fields(text: String) = fieldLists(text).mapValues { it.value.first() }

        fun fieldLists(text: String): Map<String, List<String>> {
            val result = mutableMapOf<String, MutableList<String>>()
            val field = StringBuilder()
            fun flush() {
                val f = field.toString()
                // Fields without a colon are dropped; keys are upper-cased, so every list in the
                // result has at least one value.
                if (f.contains(':')) result.getOrPut(f.substringBefore(':').uppercase()) { mutableListOf() }.add(f.substringAfter(':'))
                field.clear()
            }
            // Parsing starts after the first colon, so the scheme prefix is not a field.
            var i = text.indexOf(':') + 1
            while (i < text.length) {
                val c = text[i++]
                when {
                    // A backslash takes the next character literally, so "P:a\;b" gives the value
                    // "a;b"; a trailing backslash is kept as is.
                    c == '\\' && i < text.length -> field.append(text[i++])
                    c == ';' -> flush()
                    else -> field.append(c)
                }
            }
            flush()
            return result
        }

        /**
         * Keys are lower-cased, pairs without "=" are dropped, and for a repeated key the last
         * value wins.
         */
        fun query(query: String): Map<String, String> = query.split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=').lowercase() to decode(it.substringAfter('=')) }

        /**
         * "+" is escaped before decoding so a literal plus survives instead of turning into a
         * space; %XX sequences are decoded as UTF-8.
         */
        fun decode(value: String): String = URLDecoder.decode(value.replace("+", "%2B"), "UTF-8")

        fun parseDate(value: String): Long? {
            // A trailing Z reads the time as UTC; otherwise the device's time zone applies.
            val utc = value.endsWith("Z")
            val format = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US)
            if (utc) format.timeZone = TimeZone.getTimeZone("UTC")
            // Values that do not fit yyyyMMdd'T'HHmmss, such as a date-only value, give null
            // instead of throwing.
            return runCatching { format.parse(value.removeSuffix("Z"))?.time }.getOrNull()
        }

        /**
         * Formatted in the device's locale and time zone.
         */
        fun showDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(time)
    }
}
