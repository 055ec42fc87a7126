/*
 * Maps pages of rows from the codes table into Barcode objects for a paged list.
 * LimitOffsetDataSource runs the query it is given one LIMIT/OFFSET window at a time and passes
 * each window's cursor to convertRows, which reads every row into a Barcode. The false and true
 * constructor flags load pages outside a transaction and register the invalidation observer on the
 * listed tables at construction. sourceFactory is stored but not read here.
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

class AllBarcodesDataSource(
    val sourceFactory: AllBarcodesFactory,
    factory: BarcodeDatabaseFactory,
    query: RoomSQLiteQuery,
    vararg tables: String
) : LimitOffsetDataSource<Barcode>(factory, query, false, true, *tables) {
    /**
     * Resolves each column index by name once per page, so the mapping does not depend on column
     * order in the query. If any of the eleven columns is absent, getColumnIndexOrThrow throws
     * IllegalArgumentException and the page fails.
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
        // Capacity comes from the window's row count; an empty window gives an empty list, not
        // null.
        val _result: MutableList<Barcode?> = ArrayList<Barcode?>(cursor.getCount())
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
            // format and schema hold enum constant names. valueOf throws for a NULL or
            // unrecognized name, which fails the whole page rather than skipping the row.
            _tmpFormat = BarcodeFormat.valueOf(cursor.getString(_cursorIndexOfFormat))
            val _tmpSchema: BarcodeSchema
            _tmpSchema = BarcodeSchema.valueOf(cursor.getString(_cursorIndexOfSchema))
            val _tmpDate: Long
            _tmpDate = cursor.getLong(_cursorIndexOfDate)
            val _tmpIsGenerated: Boolean
            val _tmp: Int
            // Booleans are stored as integers: 0 reads as false, and any other value, 1 or 2
            // alike, reads as true.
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
            // Arguments are positional, so they must follow the Barcode constructor's parameter
            // order; this sequence matches the column list in CodeInsertionAdapter's insert
            // statement.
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
