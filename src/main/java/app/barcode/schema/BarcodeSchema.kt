package app.barcode.schema

/** What a barcode's text holds. Stored in `codes.schema` by name. */
enum class BarcodeSchema {
    APP, BOOKMARK, CRYPTOCURRENCY, EMAIL, GEO, GOOGLE_MAPS, MECARD, MMS, NZCOVIDTRACER, OTP_AUTH,
    PHONE, SMS, URL, VCARD, VEVENT, WIFI, YOUTUBE, OTHER
}
