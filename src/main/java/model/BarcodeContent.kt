package model

/** What an input fragment of the create screen makes: the text the barcode will hold. */
interface BarcodeContent {
    fun toBarcodeText(): String
}
