/*
 * Checks the summaries list opened from the history tab's menu, using the same Room database and
 * polling approach as the history tests. io runs database work on an RxJava io thread and blocks
 * until it is done, and @Before empties the table. openSummaries moves to the history tab, clicks
 * the menu item and returns the single child fragment. One test inserts a well-formed row and
 * reads its texts. The other writes a raw row whose format name can't be read and expects the
 * loading indicator hidden and an error dialog naming that format.
 */
package list

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.barcode.history.saveBarcode
import app.barcode.model.Barcode
import app.barcode.schema.BarcodeSchema
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import com.google.zxing.BarcodeFormat
import di.Dependencies
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.DateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ListViewModelTest {
    private val controller = Robolectric.buildActivity(BottomTabsActivity::class.java).setup()
    private val activity = controller.get()
    private val dao = Dependencies.barcodeDatabase(activity)

    /**
     * Blocking on Completable.fromAction over Schedulers.io keeps database work off the main
     * thread while still finishing it before the next step.
     */
    private fun io(work: () -> Unit) = Completable.fromAction(work).subscribeOn(Schedulers.io()).blockingAwait()

    private fun waitFor(done: () -> Boolean) {
        repeat(300) { if (done()) return; Thread.sleep(5); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertTrue(done())
    }

    /** Opens the summaries from the history tab's menu. */
    private fun openSummaries(): ListViewModel {
        activity.findViewById<View>(R.id.navigation_tabs_history)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_summaries))
        shadowOf(Looper.getMainLooper()).idle()
        val history = activity.supportFragmentManager.findFragmentById(R.id.frameLayout)!!
        // single() fails if the history fragment holds no child fragment or more than one.
        return history.childFragmentManager.fragments.single() as ListViewModel
    }

    /**
     * Visibility of the list's progress bar; GONE means loading has ended, whether it succeeded or
     * failed.
     */
    private fun ListViewModel.loading() = requireView().findViewById<View>(R.id.progressBarLoading)!!.visibility

    /** An activity left alive would be recreated by a later test's night-mode change. */
    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    @Before
    fun clear() = io { dao.deleteAll().blockingAwait() }

    @Test
    fun showsDateFormatAndTextOfEachBarcode() {
        io {
            saveBarcode(dao, Barcode(text = "4006381333931", formattedText = "4006381333931", format = BarcodeFormat.EAN_13,
                schema = BarcodeSchema.OTHER, date = 86_400_000L), false).blockingGet()
        }
        val list = openSummaries()
        waitFor { list.loading() == View.GONE }
        val row = list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewSummaries)!!.getChildAt(0)
        assertEquals("4006381333931", row.findViewById<TextView>(android.R.id.text1)!!.text.toString())
        val details = row.findViewById<TextView>(android.R.id.text2)!!.text.toString()
        // The expected date text comes from the same default DateFormat and time zone, so the
        // check does not depend on the machine's locale.
        assertTrue(details, details.contains("EAN_13") && details.contains(DateFormat.getDateTimeInstance().format(Date(86_400_000L))))
    }

    @Test
    fun anUnreadableRowHidesLoadingAndShowsTheError() {
        io {
            // Writes through the raw SQLite helper instead of saveBarcode so the row can hold a
            // format name outside BarcodeFormat.
            dao.database.openHelper.writableDatabase.execSQL(
                "INSERT INTO codes (text, format, schema, date, isGenerated, isFavorite) VALUES (?, ?, ?, ?, 0, 0)",
                arrayOf<Any>("x", "NO_SUCH_FORMAT", "OTHER", 1L)
            )
        }
        val list = openSummaries()
        // The list's own dialog is excluded, so the wait passes only once a separate error dialog
        // is showing.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() !== list.dialog }
        assertEquals(View.GONE, list.loading())
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The message must name the unreadable format.
        assertTrue(message, message.contains("NO_SUCH_FORMAT"))
    }
}
