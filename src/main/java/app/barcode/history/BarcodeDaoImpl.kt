/*
 * Implements BarcodeStore over the codes table. Each query method acquires a pooled
 * RoomSQLiteQuery, binds its arguments, and hands it either to a callable wrapped in an RxJava
 * Single or to a paging factory; inserts and deletes are Singles or Completables built from
 * callables that take this DAO. For the Singles and Completables no SQL runs until subscription,
 * and then it runs once per subscriber. Rows are mapped back to Barcode or BarcodeSummary column
 * by column, the same way the paged data sources do it.
 */
package app.barcode.history

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.barcode.model.Barcode
import app.barcode.model.BarcodeSummary
import app.barcode.schema.BarcodeSchema
import com.example.barcodegenerator.usecase.BarcodeDatabaseFactory
import com.google.zxing.BarcodeFormat
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable

class BarcodeDaoImpl(factory: BarcodeDatabaseFactory) : BarcodeStore {
    /**
     * Typed as RoomDatabase so the callables can pass it to DBUtil.query. The constructor argument
     * is already a RoomDatabase subtype, so no conversion happens.
     */
    val database: RoomDatabase = factory
    /**
     * The adapters are built once per DAO and share its database; insertionAdapter also receives
     * this DAO.
     */
    val insertionAdapter: CodeInsertionAdapter = CodeInsertionAdapter(this, factory)
    val deleteAdapter: BarcodeDeleteAdapter = BarcodeDeleteAdapter(factory)
    val updateAdapter: BarcodeUpdateAdapter = BarcodeUpdateAdapter(factory)

    /**
     * SingleFromCallable calls InsertBarcodeCallable on each subscription, so subscribing twice
     * runs it twice.
     */
    override fun insertBarcode(code: Barcode): SingleFromCallable<Any?> {
        return SingleFromCallable(InsertBarcodeCallable(this, code))
    }

    /**
     * The argument-free statement goes to AllBarcodesFactory unreleased; rows come newest first by
     * date.
     */
    override fun getAllBarcodes(): AllBarcodesFactory {
        val _sql: String = "SELECT * FROM codes ORDER BY date DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return AllBarcodesFactory(this, _statement)
    }

    /**
     * LIMIT 1 means at most one matching row is returned; an empty list means no match.
     */
    override fun findByFormatAndText(
        format: String?,
        text: String?
    ): Single<List<Barcode>> {
        val _sql: String = "SELECT * FROM codes WHERE format = ? AND text = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        // A null argument binds SQL NULL. Because NULL = NULL is not true in SQL, a null format or
        // text never matches any row, so the result is an empty list.
        if (format == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, format)
        }
        _argIndex = 2
        if (text == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, text)
        }
        // RxRoom.createSingle runs call only when the Single is subscribed and emits its list;
        // every subscription reuses the same bound statement.
        return RxRoom.createSingle<List<Barcode>>(object : Callable<List<Barcode>> {
            @Throws(Throwable::class)
            protected fun finalize() {
                _statement.release()
            }

            @Throws(Exception::class)
            override fun call(): List<Barcode> {
                // The false argument leaves the cursor uncopied, and null passes no cancellation
                // signal.
                val _cursor: Cursor = DBUtil.query(database, _statement, false, null)
                try {
                    // Indexes are looked up by name because SELECT * fixes no column order here; a
                    // missing column throws IllegalArgumentException.
                    val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfText: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "text")
                    val _cursorIndexOfFormattedText: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "formattedText")
                    val _cursorIndexOfFormat: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "format")
                    val _cursorIndexOfSchema: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "schema")
                    val _cursorIndexOfDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "date")
                    val _cursorIndexOfIsGenerated: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "isGenerated")
                    val _cursorIndexOfIsFavorite: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite")
                    val _cursorIndexOfErrorCorrectionLevel: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "errorCorrectionLevel")
                    val _cursorIndexOfCountry: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "country")
                    val _result: MutableList<Barcode> = ArrayList<Barcode>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: Barcode
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpName: String?
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName)
                        }
                        val _tmpText: String?
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText)
                        }
                        val _tmpFormattedText: String?
                        if (_cursor.isNull(_cursorIndexOfFormattedText)) {
                            _tmpFormattedText = null
                        } else {
                            _tmpFormattedText = _cursor.getString(_cursorIndexOfFormattedText)
                        }
                        val _tmpFormat: BarcodeFormat
                        // valueOf throws for a NULL or unknown name, and that exception fails the
                        // Single.
                        _tmpFormat = BarcodeFormat.valueOf(_cursor.getString(_cursorIndexOfFormat))
                        val _tmpSchema: BarcodeSchema
                        _tmpSchema = BarcodeSchema.valueOf(_cursor.getString(_cursorIndexOfSchema))
                        val _tmpDate: Long
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                        val _tmpIsGenerated: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfIsGenerated)
                        // Any non-zero integer reads as true.
                        _tmpIsGenerated = _tmp != 0
                        val _tmpIsFavorite: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite)
                        _tmpIsFavorite = _tmp_1 != 0
                        val _tmpErrorCorrectionLevel: String?
                        if (_cursor.isNull(_cursorIndexOfErrorCorrectionLevel)) {
                            _tmpErrorCorrectionLevel = null
                        } else {
                            _tmpErrorCorrectionLevel =
                                _cursor.getString(_cursorIndexOfErrorCorrectionLevel)
                        }
                        val _tmpCountry: String?
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry)
                        }
                        // Positional arguments must keep the Barcode constructor's parameter
                        // order.
                        _item = Barcode(
                            _tmpId,
                            _tmpName,
                            _tmpText,
                            _tmpFormattedText,
                            _tmpFormat,
                            _tmpSchema,
                            _tmpDate,
                            _tmpIsGenerated,
                            _tmpIsFavorite,
                            _tmpErrorCorrectionLevel,
                            _tmpCountry
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        })
    }

    override fun getHistorySummaries(): Single<List<BarcodeSummary>> {
        // Only three columns are selected, so the reads below use positions 0, 1 and 2 in
        // select-list order. Editing the select list means editing those indexes too.
        val _sql: String = "SELECT date, format, text FROM codes ORDER BY date DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return RxRoom.createSingle<List<BarcodeSummary>>(object : Callable<List<BarcodeSummary>> {
            @Throws(Throwable::class)
            protected fun finalize() {
                _statement.release()
            }

            @Throws(Exception::class)
            override fun call(): List<BarcodeSummary> {
                val _cursor: Cursor = DBUtil.query(database, _statement, false, null)
                try {
                    val _result: MutableList<BarcodeSummary> = ArrayList<BarcodeSummary>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: BarcodeSummary
                        val _tmpDate: Long
                        _tmpDate = _cursor.getLong(0)
                        val _tmpFormat: BarcodeFormat
                        // format is read without a NULL check, so a NULL format fails valueOf;
                        // only text is allowed to be NULL.
                        _tmpFormat = BarcodeFormat.valueOf(_cursor.getString(1))
                        val _tmpText: String?
                        if (_cursor.isNull(2)) {
                            _tmpText = null
                        } else {
                            _tmpText = _cursor.getString(2)
                        }
                        _item = BarcodeSummary(_tmpDate, _tmpFormat, _tmpText)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        })
    }

    /**
     * Nothing is deleted until the Completable is subscribed; DeleteAllCallable then runs once per
     * subscriber.
     */
    override fun deleteAll(): CompletableFromCallable {
        return CompletableFromCallable(DeleteAllCallable(this))
    }

    /**
     * The id is captured now, and the delete for it runs on each subscription.
     */
    override fun deleteById(id: Long): CompletableFromCallable {
        return CompletableFromCallable(DeleteByIdCallable(this, id))
    }

    /**
     * Every read of this property acquires a new statement and builds a new factory, so two reads
     * give two independent factories.
     */
    override val favoriteBarcodes: FavoriteBarcodesFactory
        get() {
            // CodeInsertionAdapter stores true as 1, so = 1 matches the favorites written by it. A
            // row holding another non-zero value would read as a favorite but be left out here.
            val _sql: String = "SELECT * FROM codes WHERE isFavorite = 1 ORDER BY date DESC"
            val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
            return FavoriteBarcodesFactory(this, _statement)
        }
}
