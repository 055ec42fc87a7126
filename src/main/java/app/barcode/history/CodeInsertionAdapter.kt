/*
 * Writes Barcode objects into the codes table through Room's insertion adapter: createQuery
 * supplies the statement, and bind fills its eleven placeholders from one Barcode.
 */
package app.barcode.history

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.barcode.model.Barcode
import com.example.barcodegenerator.usecase.BarcodeDatabaseFactory

class CodeInsertionAdapter(
    val dao: BarcodeDaoImpl,
    factory: BarcodeDatabaseFactory
) : EntityInsertionAdapter<Barcode>(factory) {
    override fun createQuery(): String {
        // nullif(?, 0) sends NULL instead of an id of 0. OR REPLACE makes a row that conflicts on
        // a unique key replace the old row rather than fail the insert.
        return "INSERT OR REPLACE INTO `codes` (`id`,`name`,`text`,`formattedText`,`format`,`schema`,`date`,`isGenerated`,`isFavorite`,`errorCorrectionLevel`,`country`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(
        statement: SupportSQLiteStatement,
        value: Barcode
    ) {
        // Placeholder indexes are 1-based and follow the column list in createQuery.
        statement.bindLong(1, value.id)
        if (value.name == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, value.name)
        }
        if (value.text == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, value.text)
        }
        if (value.formattedText == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, value.formattedText)
        }
        // Enums are stored by constant name and read back with valueOf, so renaming a constant
        // makes existing rows fail to load.
        statement.bindString(5, value.format.name)
        statement.bindString(6, value.schema.name)
        statement.bindLong(7, value.date)
        // Booleans become 1 or 0, and the favorites query relies on this with isFavorite = 1.
        val _tmp: Int = if (value.isGenerated) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (value.isFavorite) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        if (value.errorCorrectionLevel == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, value.errorCorrectionLevel)
        }
        if (value.country == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, value.country)
        }
    }
}
