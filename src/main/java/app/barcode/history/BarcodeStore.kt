package app.barcode.history

import androidx.paging.DataSource
import app.barcode.model.Barcode
import app.barcode.model.BarcodeSummary
import io.reactivex.Completable
import io.reactivex.Single

/** The history queries and writes that BarcodeDaoImpl runs on the `codes` table. */
interface BarcodeStore {
    /** Emits the new row id. */
    fun insertBarcode(code: Barcode): Single<Any?>
    fun getAllBarcodes(): DataSource.Factory<Int, Barcode>
    fun findByFormatAndText(format: String?, text: String?): Single<List<Barcode>>
    fun getHistorySummaries(): Single<List<BarcodeSummary>>
    fun deleteAll(): Completable
    fun deleteById(id: Long): Completable
    val favoriteBarcodes: DataSource.Factory<Int, Barcode>
}
