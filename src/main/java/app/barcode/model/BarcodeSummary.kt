package app.barcode.model

import com.google.zxing.BarcodeFormat

/** One line of the history summaries: when, which format and what text. */
data class BarcodeSummary(val date: Long, val format: BarcodeFormat, val text: String?)
