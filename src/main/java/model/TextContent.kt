package model

/** Content that is just the typed text. */
class TextContent(val text: String) : BarcodeContent {
    override fun toBarcodeText(): String = text
}
