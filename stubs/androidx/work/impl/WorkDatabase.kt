// Stands in for work-runtime's WorkDatabase factory of SQLite helpers (work-runtime is not used):
// Companion.a(context, configuration) opens the framework helper for the given configuration.
package androidx.work.impl

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

abstract class WorkDatabase {
    companion object {
        fun a(context: Context, configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
            FrameworkSQLiteOpenHelperFactory().create(configuration)
    }
}
