/*
 * Supplies the pieces that BarcodeDaoImpl hands out for the `codes` table: paging factories that
 * build a new data source on each create() from the DAO's database and query, callables that run
 * an insert or a delete inside a transaction, and adapters that bind a Barcode to DELETE and
 * UPDATE statements. Every callable works through dao.database, and the factories cast it to
 * BarcodeDatabaseFactory.
 */
package app.barcode.history

import androidx.paging.DataSource
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.barcode.model.Barcode
import com.example.barcodegenerator.usecase.BarcodeDatabaseFactory
import java.util.concurrent.Callable

/** Pages of every row of `codes`, as the DAO's query orders them. */
class AllBarcodesFactory(val dao: BarcodeDaoImpl, val query: RoomSQLiteQuery) : DataSource.Factory<Int, Barcode>() {
    override fun create(): DataSource<Int, Barcode> =
        AllBarcodesDataSource(this, dao.database as BarcodeDatabaseFactory, query, "codes")
}

/** Pages of the favourite rows of `codes`. */
class FavoriteBarcodesFactory(val dao: BarcodeDaoImpl, val query: RoomSQLiteQuery) : DataSource.Factory<Int, Barcode>() {
    override fun create(): DataSource<Int, Barcode> =
        FavoriteBarcodesDataSource(this, dao.database as BarcodeDatabaseFactory, query, "codes")
}

/** Inserts (or replaces, for a known id) one barcode and returns its row id. */
class InsertBarcodeCallable(val dao: BarcodeDaoImpl, val code: Barcode) : Callable<Any?> {
    /**
     * insertAndReturnId gives the new row id, which the caller receives as Any? and casts to Long.
     */
    override fun call(): Any? = dao.database.runInTransaction(Callable { dao.insertionAdapter.insertAndReturnId(code) })
}

class DeleteAllCallable(val dao: BarcodeDaoImpl) : Callable<Unit> {
    override fun call() = execute(dao, "DELETE FROM codes") {}
}

class DeleteByIdCallable(val dao: BarcodeDaoImpl, val id: Long) : Callable<Unit> {
    override fun call() = execute(dao, "DELETE FROM codes WHERE id = ?") { it.bindLong(1, id) }
}

/**
 * Shared by both delete callables: the statement is compiled inside the transaction, bound,
 * executed and closed by use even if binding throws.
 */
private fun execute(dao: BarcodeDaoImpl, sql: String, bind: (SupportSQLiteStatement) -> Unit) {
    dao.database.runInTransaction {
        dao.database.compileStatement(sql).use { bind(it); it.executeUpdateDelete() }
    }
}

class BarcodeDeleteAdapter(factory: BarcodeDatabaseFactory) : EntityDeletionOrUpdateAdapter<Barcode>(factory) {
    override fun createQuery() = "DELETE FROM `codes` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, value: Barcode) = statement.bindLong(1, value.id)
}

class BarcodeUpdateAdapter(factory: BarcodeDatabaseFactory) : EntityDeletionOrUpdateAdapter<Barcode>(factory) {
    /**
     * UPDATE OR ABORT makes a constraint failure abort this statement rather than skip or replace
     * the row.
     */
    override fun createQuery() = "UPDATE OR ABORT `codes` SET `name` = ?, `text` = ?, `formattedText` = ?, " +
        "`format` = ?, `schema` = ?, `date` = ?, `isGenerated` = ?, `isFavorite` = ?, " +
        "`errorCorrectionLevel` = ?, `country` = ? WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, value: Barcode) {
        // The order must match the placeholders in createQuery, with id last for the WHERE clause;
        // enums go in by name and booleans as 1 or 0.
        val values = listOf(
            value.name, value.text, value.formattedText, value.format.name, value.schema.name, value.date,
            if (value.isGenerated) 1L else 0L, if (value.isFavorite) 1L else 0L,
            value.errorCorrectionLevel, value.country, value.id
        )
        // SQLite parameter indexes start at 1, hence i + 1; Long values (date, flags, id) bind as
        // integers, nulls as NULL and everything else as text.
        values.forEachIndexed { i, v ->
            when (v) {
                null -> statement.bindNull(i + 1)
                is Long -> statement.bindLong(i + 1, v)
                else -> statement.bindString(i + 1, v.toString())
            }
        }
    }
}
