/*
 * Saves a fixed QR barcode through the save-as-image and save-as-text activities and inspects what
 * reaches Downloads through MediaStore. Robolectric's content resolver shadow records each insert
 * and lets a test register an output stream for the uri an insert will get. So nextDownload must
 * run before the activity writes, and lastName reads the display name of the latest insert. Native
 * graphics mode gives real bitmap encoding, so the PNG is decoded back with ZXing. Below API 30,
 * text saving first asks for the write permission, which is simulated by changing SDK_INT around
 * each tap.
 */
package com.example.barcodegenerator.feature.barcode.save

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import app.barcode.model.Barcode
import app.barcode.schema.BarcodeSchema
import com.example.barcodegenerator.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveBarcodeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The date 7 shows up in every saved file name, which is the format name, an underscore and
     * the date, as in QR_CODE_7.png.
     */
    private val barcode = Barcode(text = "hello", formattedText = "hello", format = BarcodeFormat.QR_CODE, schema = BarcodeSchema.OTHER, date = 7)

    private fun <T : Activity> open(type: Class<T>, barcode: Barcode) =
        Robolectric.buildActivity(type, Intent(app, type).putExtra("BARCODE_KEY", barcode)).setup().get()

    /**
     * Checks up to 400 times, sleeping 5 ms and idling the main looper in between, before failing.
     */
    private fun until(done: () -> Boolean) {
        repeat(400) { if (done()) return; Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
        fail("timed out")
    }

    /** What the next file written to Downloads through MediaStore will hold. */
    private fun nextDownload(): ByteArrayOutputStream = ByteArrayOutputStream().also {
        // The shadow resolver numbers inserts from 1, so this stream catches the first insert of a
        // test; a second save needs /2.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), it)
    }

    /**
     * Reads the most recent insert; last throws if nothing has been inserted yet.
     */
    private fun lastName() = shadowOf(app.contentResolver).insertStatements.last().contentValues
        .getAsString(MediaStore.MediaColumns.DISPLAY_NAME)

    /**
     * The format is a spinner position; in the image screen, 0 gives a PNG and 1 an SVG, as the
     * file names asserted below show.
     */
    private fun save(activity: SaveBarcodeAsImageActivity, format: Int) {
        activity.requireViewById<android.widget.Spinner>(R.id.spinner).setSelection(format)
        activity.requireViewById<android.view.View>(R.id.button).performClick()
    }

    @Test
    fun pngAndSvgAreWrittenToDownloads() {
        val png = nextDownload()
        val activity = open(SaveBarcodeAsImageActivity::class.java, barcode)
        save(activity, 0)
        until { activity.isFinishing }
        assertEquals("QR_CODE_7.png", lastName())
        assertEquals(app.getString(R.string.barcode_image_saved), ShadowToast.getTextOfLatestToast())
        // The written bytes are decoded and read as ARGB pixels for ZXing, and scanning them back
        // to hello proves the PNG holds a readable code.
        val bitmap = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size())
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        assertEquals("hello", MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text)

        val svg = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/2"), svg)
        val second = open(SaveBarcodeAsImageActivity::class.java, barcode)
        save(second, 1)
        until { second.isFinishing }
        assertEquals("QR_CODE_7.svg", lastName())
        val text = svg.toString()
        // Only the outline of the SVG is checked: it opens with the svg tag, holds at least one
        // rect and ends with the closing tag.
        assertTrue(text.startsWith("<svg") && text.contains("<rect x=\"") && text.trimEnd().endsWith("</svg>"))
    }

    @Test
    fun encoderFailureShowsTheError() {
        // EAN-13 takes only digits, so encoding this text fails.
        val activity = open(SaveBarcodeAsImageActivity::class.java, barcode.copy(text = "not digits", format = BarcodeFormat.EAN_13))
        save(activity, 0)
        until { ShadowDialog.getLatestDialog() is AlertDialog }
        // After the error dialog, the activity stays open and its button is enabled again, so the
        // user can try another format.
        assertFalse(activity.isFinishing)
        assertTrue(activity.requireViewById<android.view.View>(R.id.button).isEnabled)
    }

    @Test
    fun textIsSavedAtOnceFromApi30AsCsv() {
        val csv = nextDownload()
        // The text holds double quotes so the CSV escaping can be checked.
        val activity = open(SaveBarcodeAsTextActivity::class.java, barcode.copy(text = "say \"hi\""))
        activity.requireViewById<android.widget.Spinner>(R.id.spinner).setSelection(1)
        activity.requireViewById<android.view.View>(R.id.button).performClick()
        until { activity.isFinishing }
        assertEquals("QR_CODE_7.csv", lastName())
        // Each field is wrapped in double quotes and inner quotes are doubled, so say "hi" becomes
        // "say ""hi""", under a format,text header row.
        assertEquals("format,text\n\"QR_CODE\",\"say \"\"hi\"\"\"\n", csv.toString())
    }

    /** No android-all below 35 is served here, so the tap runs with the version field set to 29. */
    private fun tapAtApi29(activity: Activity) {
        // The real value is restored in finally, so later code sees the runtime's level even when
        // the click throws.
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            activity.requireViewById<android.view.View>(R.id.button).performClick()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun belowApi30TextWaitsForTheWritePermission() {
        val text = nextDownload()
        val activity = open(SaveBarcodeAsTextActivity::class.java, barcode)
        tapAtApi29(activity)
        // Without the permission, the tap at 29 only asks for WRITE_EXTERNAL_STORAGE and does not
        // save or finish.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertFalse(activity.isFinishing)

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With the permission granted, the same tap at 29 writes the file and finishes.
        tapAtApi29(activity)
        until { activity.isFinishing }
        // The plain text output is the format name and the text, each on its own line.
        assertEquals("QR_CODE\nhello\n", text.toString())
    }
}
