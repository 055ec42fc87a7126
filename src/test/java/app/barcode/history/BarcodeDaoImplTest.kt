/*
 * Runs the history DAO against the app's database under Robolectric, moving each call onto the io
 * scheduler and blocking for its result. Paged queries are read through a PagedList whose
 * executors run inline, so the pages load inside the io callable. Saves go through saveBarcode,
 * whose returned id is compared, looked up and deleted. Duplicate handling follows the
 * DO_NOT_SAVE_DUPLICATES setting, which is read again at each save.
 */
package app.barcode.history

import androidx.paging.DataSource
import androidx.paging.PagedList
import app.barcode.model.Barcode
import app.barcode.schema.BarcodeSchema
import com.google.zxing.BarcodeFormat
import di.Dependencies
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.Settings

/** The history database through the first commit's DAO, off the main thread as Room wants. */
@RunWith(RobolectricTestRunner::class)
class BarcodeDaoImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dao = Dependencies.barcodeDatabase(context)

    /**
     * Subscribing on io and then blocking keeps the test synchronous while the query runs off the
     * test thread.
     */
    private fun <T : Any> io(single: Single<T>): T = single.subscribeOn(Schedulers.io()).blockingGet()
    private fun io(completable: Completable) = completable.subscribeOn(Schedulers.io()).blockingAwait()

    /** A list from a data source that a late change notice of an earlier write has not invalidated. */
    private fun texts(factory: DataSource.Factory<Int, Barcode>): List<String?> = io(Single.fromCallable {
        // generateSequence never ends, so this loop keeps creating sources until one is still
        // valid after build() has loaded its first page inline. The !! expects no null
        // placeholders.
        generateSequence { factory.create() }.map { source ->
            source to PagedList.Builder(source, 10).setFetchExecutor { it.run() }.setNotifyExecutor { it.run() }.build()
        }.first { !it.first.isInvalid }.second.map { it!!.text }
    })

    private fun barcode(text: String, date: Long, favorite: Boolean = false) = Barcode(
        text = text, formattedText = text, format = BarcodeFormat.QR_CODE, schema = BarcodeSchema.OTHER,
        date = date, isFavorite = favorite
    )

    private fun save(barcode: Barcode, avoidDuplicates: Boolean) = io(saveBarcode(dao, barcode, avoidDuplicates))

    @Test
    fun storesReadsAndDeletesHistory() {
        save(barcode("a", 1), false)
        // b has the latest date and is the only favourite, so it comes first overall and is alone
        // among the favourites.
        val b = save(barcode("b", 3, favorite = true), false)
        save(barcode("c", 2), false)

        // Rows are ordered by date descending, not by insertion: dates 3, 2 and 1 give b, c, a.
        assertEquals(listOf("b", "c", "a"), texts(dao.getAllBarcodes()))
        assertEquals(listOf("b"), texts(dao.favoriteBarcodes))
        assertEquals(listOf(b), io(dao.findByFormatAndText("QR_CODE", "b")).map { it.id })
        // The same text under another format finds nothing, so a lookup needs both the format and
        // the text to match.
        assertEquals(emptyList<Barcode>(), io(dao.findByFormatAndText("EAN_13", "b")))
        assertEquals(listOf(3L to "b", 2L to "c", 1L to "a"), io(dao.getHistorySummaries()).map { it.date to it.text })

        io(dao.deleteById(b))
        assertEquals(listOf("c", "a"), texts(dao.getAllBarcodes()))
        io(dao.deleteAll())
        assertEquals(emptyList<String>(), texts(dao.getAllBarcodes()))
    }

    @Test
    fun keepsDuplicatesOutOnlyWhenTheSettingSaysSo() {
        val settings = Dependencies.settings(context)
        // The setting is read at every save, so flipping it between saves takes effect at once.
        fun saveAsSet(barcode: Barcode) =
            save(barcode, settings.getBoolean(Settings.SettingKey.DO_NOT_SAVE_DUPLICATES, false))

        val first = saveAsSet(barcode("x", 1))
        // With the setting off, a second "x" is stored as a new row with a different id.
        assertNotEquals(first, saveAsSet(barcode("x", 2)))

        settings.putBoolean(Settings.SettingKey.DO_NOT_SAVE_DUPLICATES, true)
        val count = io(dao.getHistorySummaries()).size
        // With the setting on, a third "x" leaves the row count unchanged, while the new text "y"
        // adds exactly one row.
        saveAsSet(barcode("x", 3))
        assertEquals(count, io(dao.getHistorySummaries()).size)
        saveAsSet(barcode("y", 4))
        assertEquals(count + 1, io(dao.getHistorySummaries()).size)
    }
}
