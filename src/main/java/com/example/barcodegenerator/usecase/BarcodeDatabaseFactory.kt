/*
 * Opens the app's single Room database file, named db, and gives out its DAO. getInstance builds
 * the database under a lock and reuses it for the same application context. Room's builder
 * instantiates BarcodeDatabaseFactory_Impl, whose open helper creates the codes table on first
 * open and starts invalidation tracking on each open.
 */
package com.example.barcodegenerator.usecase

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.barcode.history.BarcodeDaoImpl

/** The history database: one table, `codes`, read and written through [dao]. */
abstract class BarcodeDatabaseFactory : RoomDatabase() {
    /**
     * Created on first access and reused for the life of this database object.
     */
    val dao: BarcodeDaoImpl by lazy { BarcodeDaoImpl(this) }

    companion object {
        private var instance: BarcodeDatabaseFactory? = null
        private var application: Context? = null

        /** One database for each application. */
        @JvmStatic
        fun getInstance(context: Context): BarcodeDatabaseFactory = synchronized(this) {
            val app = context.applicationContext
            instance?.takeIf { application === app }
                ?: Room.databaseBuilder(app, BarcodeDatabaseFactory::class.java, "db").build()
                    .also { instance = it; application = app }
        }
    }
}

/** What Room.databaseBuilder instantiates (it looks for `<Name>_Impl`): opens the file and creates the table. */
class BarcodeDatabaseFactory_Impl : BarcodeDatabaseFactory() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 1 is the schema version recorded in the file.
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            // IF NOT EXISTS leaves an existing table and its rows alone.
            override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(
                "CREATE TABLE IF NOT EXISTS `codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, " +
                    "`text` TEXT, `formattedText` TEXT, `format` TEXT NOT NULL, `schema` TEXT NOT NULL, " +
                    "`date` INTEGER NOT NULL, `isGenerated` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, " +
                    "`errorCorrectionLevel` TEXT, `country` TEXT)"
            )

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Hands the open database to RoomDatabase and starts the invalidation tracker on
                // it.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Tracks only codes, the one table.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "codes")

    override fun clearAllTables() {
        // Runs in a transaction, so a failed delete leaves all rows in place.
        runInTransaction { openHelper.writableDatabase.execSQL("DELETE FROM `codes`") }
    }
}
