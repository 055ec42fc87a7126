/*
 * Opens the barcode detail activity with a Barcode under BARCODE_KEY and drives its visible icon
 * buttons, by label, and its toolbar menu. It checks the intents started, the clipboard, toasts,
 * dialogs and the rows stored through the barcode DAO. Database work runs off the main thread, so
 * until polls a condition while idling the main looper, and stored reads the DAO on the io
 * scheduler and blocks. Each schema case opens a fresh activity, so the next started intent
 * belongs only to that case's tap.
 */
package com.example.barcodegenerator.feature.barcode

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.barcode.model.Barcode
import app.barcode.schema.BarcodeSchema
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.common.view.IconButton
import com.google.zxing.BarcodeFormat
import di.Dependencies
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BarcodeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao = Dependencies.barcodeDatabase(app)

    /**
     * Every barcode here is a QR code whose formattedText equals its text and whose date is 1;
     * only the schema varies.
     */
    private fun barcode(text: String, schema: BarcodeSchema = BarcodeSchema.OTHER) =
        Barcode(text = text, formattedText = text, format = BarcodeFormat.QR_CODE, schema = schema, date = 1)

    private fun open(barcode: Barcode): BarcodeActivity = Robolectric.buildActivity(
        BarcodeActivity::class.java, Intent(app, BarcodeActivity::class.java).putExtra("BARCODE_KEY", barcode)
    ).setup().get()

    /**
     * Checks up to 400 times, sleeping 5 ms and idling the main looper between checks, which is
     * about two seconds of sleep before failing.
     */
    private fun until(done: () -> Boolean) {
        repeat(400) { if (done()) return; Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
        fail("timed out")
    }

    /**
     * Counts only direct children of constraintLayout that are IconButtons and currently visible;
     * which ones are visible depends on the barcode's schema.
     */
    private fun buttons(activity: BarcodeActivity) = (0 until activity.binding.constraintLayout.childCount)
        .map { activity.binding.constraintLayout.getChildAt(it) }
        .filterIsInstance<IconButton>().filter { it.visibility == View.VISIBLE }

    /**
     * first throws when no visible button has the label, which fails the test.
     */
    private fun tap(activity: BarcodeActivity, label: String) =
        buttons(activity).first { it.text == label }.performClick()

    /**
     * Yields null when no row matches that format and text, which the delete test relies on.
     */
    private fun stored(text: String) =
        dao.findByFormatAndText("QR_CODE", text).subscribeOn(Schedulers.io()).blockingGet().firstOrNull()

    @Test
    fun schemaActionsStartTheIntentEachNeeds() {
        // The card holds three phone lines, and each one is expected to get its own call button
        // and SMS button.
        val vcard = "BEGIN:VCARD\nVERSION:3.0\nN:Doe;Jo\nTEL:+111\nTEL:+222\nTEL:+333\nEND:VCARD"
        val vevent = "BEGIN:VEVENT\nSUMMARY:Talk\nDTSTART:20240101T100000Z\nEND:VEVENT"
        // Each case pairs text, schema and button label with the expected action and data of the
        // started intent joined by a space; missing data prints as null.
        val cases = listOf(
            Triple("https://example.com", BarcodeSchema.URL, "Open link") to "android.intent.action.VIEW https://example.com",
            Triple("NZCOVIDTRACER:abc", BarcodeSchema.NZCOVIDTRACER, "Open tracer link") to "android.intent.action.VIEW NZCOVIDTRACER:abc",
            Triple("tel:+12025550123", BarcodeSchema.PHONE, "Call") to "android.intent.action.DIAL tel:+12025550123",
            Triple("smsto:+12025550123:hi", BarcodeSchema.SMS, "Send SMS") to "android.intent.action.SENDTO smsto:+12025550123",
            Triple("mailto:a@example.com", BarcodeSchema.EMAIL, "Send e-mail") to "android.intent.action.SENDTO mailto:",
            Triple("geo:1.5,2.5", BarcodeSchema.GEO, "Show location") to "android.intent.action.VIEW geo:1.5,2.5",
            Triple("WIFI:S:net;T:WPA;P:secret;;", BarcodeSchema.WIFI, "Connect to Wi-Fi") to "${Settings.ACTION_WIFI_ADD_NETWORKS} null",
            Triple(vcard, BarcodeSchema.VCARD, "Add to contacts") to "android.intent.action.INSERT null",
            Triple(vevent, BarcodeSchema.VEVENT, "Add to calendar") to "android.intent.action.INSERT content://com.android.calendar/events",
            // A contact card gets a call and an SMS action for each of its phones.
            Triple(vcard, BarcodeSchema.VCARD, "Call +333") to "android.intent.action.DIAL tel:+333",
            Triple(vcard, BarcodeSchema.VCARD, "Send SMS to +222") to "android.intent.action.SENDTO smsto:+222"
        )
        for ((case, expected) in cases) {
            val activity = open(barcode(case.first, case.second))
            tap(activity, case.third)
            val intent = shadowOf(activity).nextStartedActivity
            // The button label is used as the assertion message, so a failing case names itself.
            assertEquals(case.third, expected, "${intent.action} ${intent.data}")
        }
        // A fresh activity on the card is opened just to read the labels of its visible buttons.
        val contact = buttons(open(barcode(vcard, BarcodeSchema.VCARD))).map { it.text.toString() }
        assertEquals(3, contact.count { it.startsWith("Call +") })
        assertEquals(3, contact.count { it.startsWith("Send SMS to +") })
        // For smsto:+1:hi, the text after the number comes back as the sms_body extra, while the
        // data keeps only the number, as the SMS case above shows.
        assertEquals("hi", shadowOf(open(barcode("smsto:+1:hi", BarcodeSchema.SMS)).apply { tap(this, "Send SMS") })
            .nextStartedActivity.getStringExtra("sms_body"))
    }

    @Test
    fun showsTheBarcodeAndCopiesItsText() {
        val activity = open(barcode("hello"))
        assertEquals("hello", activity.binding.textView3.text.toString())
        // A non-null drawable shows that an image of the barcode was set on the view.
        assertTrue(activity.binding.squareImageView.drawable != null)
        tap(activity, "Copy")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(app.getString(R.string.copied_to_the_clipboard), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savesToHistoryThenStoresNameAndFavourite() {
        val activity = open(barcode("to keep"))
        tap(activity, "Save to history")
        // The edit-name button becomes visible only once saving has finished, so it is used as the
        // signal that the row exists.
        until { activity.binding.buttonEditName.visibility == View.VISIBLE }

        activity.binding.buttonEditName.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.barcode_name_input)!!.setText("Shop")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the name dialog and the action_save item, the stored row must show both the name
        // Shop and the favourite flag.
        activity.binding.toolbar.menu.performIdentifierAction(R.id.action_save, 0)

        until { stored("to keep")?.let { it.name == "Shop" && it.isFavorite } == true }
    }

    @Test
    fun deleteRemovesTheRowAfterConfirmation() {
        // The row is inserted directly so that the activity opens on a barcode carrying a real
        // database id.
        val id = dao.insertBarcode(barcode("to delete")).subscribeOn(Schedulers.io()).blockingGet() as Long
        val activity = open(barcode("to delete").copy(id = id))
        activity.binding.toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The activity finishes only after the confirmed delete, so the row is checked after that.
        until { activity.isFinishing }
        assertEquals(null, stored("to delete"))
    }

    @Test
    fun actionWithoutAppSaysSo() {
        // checkActivities makes startActivity throw ActivityNotFoundException for intents that no
        // activity resolves, and the screen must answer with the no-app toast.
        shadowOf(app).checkActivities(true)
        tap(open(barcode("https://example.com", BarcodeSchema.URL)), "Open link")
        assertEquals(app.getString(R.string.no_app_for_action), ShadowToast.getTextOfLatestToast())
    }
}
