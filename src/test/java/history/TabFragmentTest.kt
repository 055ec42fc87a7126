/*
 * Exercises the history tab of BottomTabsActivity against the Room database obtained from
 * Dependencies. Each test starts from an emptied table (@Before), writes rows with saveBarcode on
 * an io thread and switches tabs with tab(). Queries, paging and list diffing finish off the main
 * thread, so the tests poll with waitFor. rows reads what the adapter currently holds rather than
 * what is on screen, so order and filtering are checked apart from layout. The activity is built
 * per test instance and destroyed in @After.
 */
package history

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.barcode.history.saveBarcode
import app.barcode.model.Barcode
import app.barcode.schema.BarcodeSchema
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import com.google.zxing.BarcodeFormat
import di.Dependencies
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.scan.SettingsFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TabFragmentTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own activity and database
     * handle.
     */
    private val controller = Robolectric.buildActivity(BottomTabsActivity::class.java).setup()
    private val activity = controller.get()
    private val dao = Dependencies.barcodeDatabase(activity)

    /**
     * blockingGet on the io scheduler means the insert has finished before the test continues.
     */
    private fun save(text: String, date: Long, favorite: Boolean = false) = saveBarcode(dao, Barcode(
        text = text, formattedText = text, format = BarcodeFormat.QR_CODE, schema = BarcodeSchema.OTHER,
        date = date, isFavorite = favorite
    ), false).subscribeOn(Schedulers.io()).blockingGet()

    /** Room, the pager and the differ work off the main thread: run the posted work until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 300 rounds, each a 5 ms sleep for background threads plus 20 ms of main-looper
        // time, about 7.5 s in all. The final assertTrue turns a timeout into a failure instead of
        // a silent return.
        repeat(300) { if (done()) return; Thread.sleep(5); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertTrue(done())
    }

    private fun tab(item: Int): Any {
        // Clicks the bottom-navigation item, idles so the fragment transaction commits, then
        // returns whatever fragment now sits in the frame.
        activity.findViewById<View>(item)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.frameLayout)!!
    }

    /** The texts of the rows the list holds. */
    private fun rows(tab: TabFragment) = tab.adapter.currentList.orEmpty().map { (it as Barcode).text }

    /** An activity left alive would be recreated by a later test's night-mode change. */
    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    @Before
    fun clear() = dao.deleteAll().subscribeOn(Schedulers.io()).blockingAwait()

    @Test
    fun listsNewestFirstFollowsChangesShowsFavouritesAndOpensARow() {
        save("old", 1)
        save("new", 3, favorite = true)
        val history = tab(R.id.navigation_tabs_history) as TabFragment
        // Dates 1 and 3 put "new" before "old"; the favourite flag on "new" is used later by the
        // favourites filter.
        waitFor { rows(history) == listOf("new", "old") }
        val row = history.binding!!.recyclerViewHistory.getChildAt(0)
        assertEquals("new", row.findViewById<TextView>(R.id.textViewText)!!.text.toString())
        assertEquals("QR_CODE", row.findViewById<TextView>(R.id.textViewFormat)!!.text.toString())
        assertFalse(row.findViewById<TextView>(R.id.textViewDate)!!.text.isEmpty())

        // A date between the two earlier rows lands in the middle, which shows the open list
        // follows later database changes.
        save("mid", 2)
        waitFor { rows(history) == listOf("new", "mid", "old") }

        history.binding!!.buttonFavorites.performClick()
        // Only the favourite row remains after the filter.
        waitFor { rows(history) == listOf("new") }
        history.binding!!.recyclerViewHistory.getChildAt(0).performClick()
        // Clicking the row starts BarcodeActivity with the barcode as a serializable extra under
        // BARCODE_KEY.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BarcodeActivity::class.java.name, started.component!!.className)
        assertEquals("new", (started.getSerializableExtra("BARCODE_KEY") as Barcode).text)
    }

    @Test
    fun clearingHistoryInSettingsEmptiesTheListAndItsButtonGoesToCreate() {
        save("a", 1)
        val history = tab(R.id.navigation_tabs_history) as TabFragment
        waitFor { rows(history) == listOf("a") }
        // While rows exist, the scan button stays hidden.
        assertEquals(View.GONE, history.binding!!.btnScanCode.visibility)

        val settings = tab(R.id.navigation_tabs_settings) as SettingsFragment
        settings.binding!!.actionButton.performClick()
        // The button is disabled while clearing runs and enabled again when it ends. Waiting for
        // that guarantees the clear finishes before the history tab is reopened.
        assertFalse(settings.binding!!.actionButton.isEnabled)
        waitFor { settings.binding!!.actionButton.isEnabled }

        // Reopening the tab yields a new fragment, so it is read from the frame again.
        val emptied = tab(R.id.navigation_tabs_history) as TabFragment
        waitFor { emptied.binding!!.btnScanCode.visibility == View.VISIBLE }
        assertEquals(View.GONE, emptied.binding!!.recyclerViewHistory.visibility)
        emptied.binding!!.btnScanCode.performClick()
        // The empty-state button switches the bottom navigation to the create tab.
        assertEquals(R.id.navigation_tabs_create, activity.binding.bottomNavigationView.selectedItemId)
    }
}
