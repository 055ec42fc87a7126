/*
 * Maps pages of rows into Barcode objects for a paged list, with the same row mapping as
 * AllBarcodesDataSource; only the query handed in differs, such as the isFavorite = 1 query,
 * newest first, that the favoriteBarcodes getter builds. LimitOffsetDataSource wraps that query
 * with LIMIT and OFFSET for each page and hands each page's cursor to convertRows. Construction
 * registers an invalidation observer on the given tables, so a write to them invalidates the
 * source. sourceFactory is stored but not read here.
 */
package app.barcode.history

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource
import androidx.room.util.CursorUtil
import app.barcode.model.Barcode
import app.barcode.schema.BarcodeSchema
import com.example.barcodegenerator.usecase.BarcodeDatabaseFactory
import com.google.zxing.BarcodeFormat

class FavoriteBarcodesDataSource(
    val sourceFactory: FavoriteBarcodesFactory,
    factory: BarcodeDatabaseFactory,
    query: RoomSQLiteQuery,
    vararg tables: String
) : LimitOffsetDataSource<Barcode>(factory, query, false, true, *tables) {
    /**
     * Column indexes are resolved by name once per page. A missing column makes
     * getColumnIndexOrThrow throw IllegalArgumentException, which fails the load.
     */
    override fun convertRows(cursor: Cursor): MutableList<Barcode?> {
        val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(cursor, "id")
        val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(cursor, "name")
        val _cursorIndexOfText: Int = CursorUtil.getColumnIndexOrThrow(cursor, "text")
        val _cursorIndexOfFormattedText: Int = CursorUtil.getColumnIndexOrThrow(cursor, "formattedText")
        val _cursorIndexOfFormat: Int = CursorUtil.getColumnIndexOrThrow(cursor, "format")
        val _cursorIndexOfSchema: Int = CursorUtil.getColumnIndexOrThrow(cursor, "schema")
        val _cursorIndexOfDate: Int = CursorUtil.getColumnIndexOrThrow(cursor, "date")
        val _cursorIndexOfIsGenerated: Int = CursorUtil.getColumnIndexOrThrow(cursor, "isGenerated")
        val _cursorIndexOfIsFavorite: Int = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite")
        val _cursorIndexOfErrorCorrectionLevel: Int =
            CursorUtil.getColumnIndexOrThrow(cursor, "errorCorrectionLevel")
        val _cursorIndexOfCountry: Int = CursorUtil.getColumnIndexOrThrow(cursor, "country")
        // Sized from the page's row count; a page with no rows returns an empty list.
        val _result: MutableList<Barcode?> = ArrayList<Barcode?>(cursor.getCount())
        // A fresh cursor sits before its first row, so moveToNext visits each row once.
        while (cursor.moveToNext()) {
            val _item: Barcode
            val _tmpId: Long
            _tmpId = cursor.getLong(_cursorIndexOfId)
            val _tmpName: String?
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName)
            }
            val _tmpText: String?
            if (cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null
            } else {
                _tmpText = cursor.getString(_cursorIndexOfText)
            }
            val _tmpFormattedText: String?
            if (cursor.isNull(_cursorIndexOfFormattedText)) {
                _tmpFormattedText = null
            } else {
                _tmpFormattedText = cursor.getString(_cursorIndexOfFormattedText)
            }
            val _tmpFormat: BarcodeFormat
            // Stored enum names go through valueOf. A NULL or unknown name throws, and the whole
            // page fails instead of the row being dropped.
            _tmpFormat = BarcodeFormat.valueOf(cursor.getString(_cursorIndexOfFormat))
            val _tmpSchema: BarcodeSchema
            _tmpSchema = BarcodeSchema.valueOf(cursor.getString(_cursorIndexOfSchema))
            val _tmpDate: Long
            _tmpDate = cursor.getLong(_cursorIndexOfDate)
            val _tmpIsGenerated: Boolean
            val _tmp: Int
            // Integer flags: 0 is false and any non-zero value is true.
            _tmp = cursor.getInt(_cursorIndexOfIsGenerated)
            _tmpIsGenerated = _tmp != 0
            val _tmpIsFavorite: Boolean
            val _tmp_1: Int
            _tmp_1 = cursor.getInt(_cursorIndexOfIsFavorite)
            _tmpIsFavorite = _tmp_1 != 0
            val _tmpErrorCorrectionLevel: String?
            if (cursor.isNull(_cursorIndexOfErrorCorrectionLevel)) {
                _tmpErrorCorrectionLevel = null
            } else {
                _tmpErrorCorrectionLevel = cursor.getString(_cursorIndexOfErrorCorrectionLevel)
            }
            val _tmpCountry: String?
            if (cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null
            } else {
                _tmpCountry = cursor.getString(_cursorIndexOfCountry)
            }
            // Arguments are positional and must follow the Barcode constructor's parameter order,
            // matching the column order that CodeInsertionAdapter inserts.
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
    }
}
