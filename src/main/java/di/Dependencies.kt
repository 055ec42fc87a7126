/*
 * Gives screens their Settings and the history DAO, always built from the application context, so
 * that no activity is held by them.
 */
package di

import android.content.Context
import androidx.fragment.app.Fragment
import app.barcode.history.BarcodeDaoImpl
import com.example.barcodegenerator.usecase.BarcodeDatabaseFactory
import prefs.Settings

/** Where the app's screens get their settings and the history database. */
object Dependencies {
    @JvmStatic
    fun settings(context: Context): Settings = Settings(context.applicationContext)

    @JvmStatic
    fun fragmentSettings(fragment: Fragment): Settings = settings(fragment.requireContext())

    /**
     * Every call goes through getInstance, so all callers in one application share one database
     * and its DAO.
     */
    @JvmStatic
    fun barcodeDatabase(context: Context): BarcodeDaoImpl = BarcodeDatabaseFactory.getInstance(context).dao
}
