/*
 * Checks the create flow: the buttons of the create tab fragment, the two activities that list QR
 * kinds and barcode formats, and the create activity itself. Each listener should start the create
 * activity with a format ordinal under BARCODE_FORMAT_KEY and a schema ordinal under
 * BARCODE_SCHEMA_KEY, which formatAndSchema turns back into enums. Creating saves through the
 * barcode DAO on the io scheduler and then opens the barcode activity, so awaitStarted polls the
 * main looper. The DAO is emptied before each test, and rows reads EAN-13 rows back.
 */
package com.example.barcodegenerator.feature.tabs.create

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.barcode.model.Barcode
import app.barcode.schema.BarcodeSchema
import app.barcode.schema.BarcodeSchema.*
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.barcode.CreateBarcodeAllActivity
import com.example.barcodegenerator.feature.tabs.create.qr.CreateQrCodeAllActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.BarcodeFormat.*
import di.Dependencies
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.Settings

/** The create tab, the two lists of kinds and the create screen, through the first commit's listeners. */
@RunWith(RobolectricTestRunner::class)
class CreateBarcodeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dao = Dependencies.barcodeDatabase(context)
    /**
     * Thirteen digits that the EAN-13 format accepts, as the successful create test shows.
     */
    private val ean13 = "5901234123457"

    /**
     * Blocks until every row is deleted, so no test sees rows left by another.
     */
    @Before
    fun clear() = dao.deleteAll().subscribeOn(Schedulers.io()).blockingAwait()

    /**
     * Takes and consumes the next intent the activity started, or returns null if there is none.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Fails unless the intent targets CreateBarcodeActivity; a missing format extra gives -1,
     * which makes values() throw.
     */
    private fun Intent.formatAndSchema(): Pair<BarcodeFormat, BarcodeSchema?> {
        assertEquals(CreateBarcodeActivity::class.java.name, component!!.className)
        // getOrNull maps -1, or any ordinal out of range, to a null schema, which is what the
        // barcode-format list is expected to send.
        return BarcodeFormat.values()[getIntExtra("BARCODE_FORMAT_KEY", -1)] to
            BarcodeSchema.values().getOrNull(getIntExtra("BARCODE_SCHEMA_KEY", -1))
    }

    /**
     * Hosts a fresh create fragment in a plain AppCompatActivity; commitNow means the fragment's
     * view exists when this returns.
     */
    private fun tab(): Pair<AppCompatActivity, View> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CreateBarcodeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment.requireView()
    }

    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Keypad buttons are found by the resource names keypadButton1, keypadButton2 and so on; an
     * unknown name gives id 0, so findViewById returns null and !! throws.
     */
    private fun key(activity: Activity, n: Int) =
        activity.findViewById<View>(activity.resources.getIdentifier("keypadButton$n", "id", activity.packageName))!!.performClick()

    /**
     * Passes -1 as the schema, so the screen is opened with a format only.
     */
    private fun createScreen(format: BarcodeFormat) = Robolectric.buildActivity(
        CreateBarcodeActivity::class.java,
        Intent(context, CreateBarcodeActivity::class.java).putExtra("BARCODE_FORMAT_KEY", format.ordinal)
            .putExtra("BARCODE_SCHEMA_KEY", -1)
    ).setup().get()

    private fun Activity.type(text: String) = findViewById<EditText>(R.id.editText)!!.setText(text)

    private fun Activity.createItem() = findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_create)

    private fun Activity.create() = findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_create, 0)

    /** The saving runs on the io scheduler and hands back on the main looper. */
    private fun awaitStarted(activity: Activity): Intent {
        // Each round idles, peeks and sleeps 10 ms; peeking does not consume the intent, so next
        // can still return it once it appears.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).peekNextStartedActivity()?.let { return next(activity) }
            Thread.sleep(10)
        }
        throw AssertionError("nothing opened")
    }

    private fun rows(text: String) = dao.findByFormatAndText("EAN_13", text).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun eachListenerOpensTheCreateScreenWithItsFormatAndSchema() {
        val (host, view) = tab()
        val buttons = listOf(R.id.buttonText, R.id.buttonUrl, R.id.buttonWifi, R.id.buttonLocation)
        // The four quick buttons must open QR codes with the OTHER, URL, WIFI and GEO schemas, in
        // that order.
        assertEquals(listOf(OTHER, URL, WIFI, GEO).map { QR_CODE to it },
            buttons.map { view.click(it); next(host).formatAndSchema() })
        view.click(R.id.buttonAllQrCodes)
        assertEquals(CreateQrCodeAllActivity::class.java.name, next(host).component!!.className)
        view.click(R.id.buttonAllBarcodes)
        assertEquals(CreateBarcodeAllActivity::class.java.name, next(host).component!!.className)

        val kinds = Robolectric.buildActivity(CreateQrCodeAllActivity::class.java).setup().get()
        val schemas = listOf(URL, WIFI, GEO, EMAIL, OTHER, PHONE, SMS, VCARD, MECARD, VEVENT, BOOKMARK, APP, YOUTUBE,
            CRYPTOCURRENCY, OTP_AUTH)
        // Keys 1 to 15 must open QR codes with these schemas, in order.
        assertEquals(schemas.map { QR_CODE to it }, (1..15).map { key(kinds, it); next(kinds).formatAndSchema() })

        val formats = Robolectric.buildActivity(CreateBarcodeAllActivity::class.java).setup().get()
        val all = listOf(AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, PDF_417, UPC_A, UPC_E)
        // Keys 1 to 12 must open these formats, in order, each with no schema.
        assertEquals(all.map { it to null }, (1..12).map { key(formats, it); next(formats).formatAndSchema() })
    }

    @Test
    fun creatingAnEan13SavesAndOpensIt() {
        val screen = createScreen(EAN_13)
        // The create item starts disabled while the text is empty and turns on once text is typed.
        assertFalse(screen.createItem().isEnabled)
        screen.type(ean13)
        assertTrue(screen.createItem().isEnabled)
        screen.create()

        val opened = awaitStarted(screen)
        assertEquals(BarcodeActivity::class.java.name, opened.component!!.className)
        val barcode = opened.getSerializableExtra("BARCODE_KEY") as Barcode
        // The barcode handed on keeps the typed text and the format, and it is marked as
        // generated.
        assertEquals(Triple(ean13, EAN_13, true), Triple(barcode.text, barcode.format, barcode.isGenerated))
        // Exactly one row was stored, and its id is the one the opened barcode carries.
        assertEquals(listOf(barcode.id), rows(ean13).map { it.id })
    }

    @Test
    fun textTheFormatCannotHoldShowsTheErrorAndSavesNothing() {
        val screen = createScreen(EAN_13)
        screen.type("ABC")
        screen.create()
        // Idling lets the error dialog show before it is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // An error dialog shows, nothing is started and no row exists for the text.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(emptyList<Barcode>(), rows("ABC"))
    }

    @Test
    fun clipboardButtonPrefillsTheText() {
        val (host, view) = tab()
        (host.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "copied text"))
        view.click(R.id.buttonClipboard)
        val intent = next(host)
        assertEquals(QR_CODE to OTHER, intent.formatAndSchema())

        // The create activity is built from the very intent the tab started, so the prefilled text
        // comes through that intent.
        val screen = Robolectric.buildActivity(CreateBarcodeActivity::class.java, intent).setup().get()
        assertEquals("copied text", screen.findViewById<EditText>(R.id.editText)!!.text.toString())
        // Prefilled text enables the create item without any typing.
        assertTrue(screen.createItem().isEnabled)
    }

    @Test
    fun savingOffOpensTheBarcodeWithoutARow() {
        // With this setting off, the barcode opens at once without a background save, so next is
        // read without waiting and the id stays 0.
        Dependencies.settings(context).putBoolean(Settings.SettingKey.SAVE_CREATED_BARCODES_TO_HISTORY, false)
        val screen = createScreen(EAN_13)
        screen.type(ean13)
        screen.create()

        val barcode = next(screen).getSerializableExtra("BARCODE_KEY") as Barcode
        assertEquals(0L to ean13, barcode.id to barcode.text)
        assertEquals(emptyList<Barcode>(), rows(ean13))
    }
}
