/*
 * Drives the scan-from-file activity by answering its content picker with a PNG written to the
 * cache directory, into which a Code 128 barcode can be drawn with ZXing. After the pick, the
 * activity decodes the image while its progress bar shows; pick waits until the bar is hidden. The
 * tests then check whether the button is enabled, which barcode is handed to BarcodeActivity, and
 * which rows are stored. The controller is kept so that tearDown can pause, stop and destroy the
 * activity after each test.
 */
package com.example.barcodegenerator.feature.tabs.scan.file

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.barcode.model.Barcode
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import di.Dependencies
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import prefs.Settings.SettingKey
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanBarcodeFromFileActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by pick; it stays null when a test never opens the screen, and tearDown then skips it.
     */
    private var controller: ActivityController<ScanBarcodeFromFileActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Runs up to 200 rounds of idling, checking and sleeping 20 ms, about four seconds, before
     * failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Timed out")
    }

    /** Opens the screen and answers its picker with a PNG of [width] x [height], its top left pixel black, showing a Code 128 of [text] if given. */
    private fun pick(width: Int, height: Int, text: String?): ScanBarcodeFromFileActivity {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            // The single black corner pixel tracks orientation; after a right turn it must sit at
            // the top right.
            setPixel(0, 0, Color.BLACK)
        }
        if (text != null) {
            // The code is encoded 20 px smaller each way and drawn at offset 10, which leaves a
            // white border of 10 px.
            val matrix = MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, width - 20, height - 20)
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) if (matrix[x, y]) bitmap.setPixel(x + 10, y + 10, Color.BLACK)
        }
        val file = File(app.cacheDir, "picked.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = Robolectric.buildActivity(ScanBarcodeFromFileActivity::class.java).setup().also { controller = it }.get()
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        // Hands the picked file's uri back as an OK result of the picker intent.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { !activity.binding.progressBar.isShown }
        return activity
    }

    private fun openBarcode(activity: ScanBarcodeFromFileActivity): Barcode {
        assertTrue(activity.binding.button.isEnabled)
        activity.binding.button.performClick()
        // Starting the barcode screen can wait on the saving, so the test polls until an intent is
        // recorded.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BarcodeActivity::class.java.name, started.component!!.className)
        return started.getSerializableExtra("BARCODE_KEY") as Barcode
    }

    /**
     * Counts the stored Code 128 rows with text 12345678; blockingGet waits for the query, which
     * runs on a new thread.
     */
    private fun rows() = Dependencies.barcodeDatabase(app).findByFormatAndText(BarcodeFormat.CODE_128.name, "12345678")
        .subscribeOn(Schedulers.newThread()).blockingGet().size

    @Test
    fun pickedCodeOpensTheBarcodeScreenAndSavesIt() {
        val barcode = openBarcode(pick(400, 160, "12345678"))
        assertEquals("12345678", barcode.text)
        // An id above 0 shows that a row was saved and that its id was passed on.
        assertTrue(barcode.id > 0)
        assertEquals(1, rows())
    }

    @Test
    fun withSavingOffItOpensWithoutARow() {
        Dependencies.settings(app).putBoolean(SettingKey.SAVE_SCANNED_BARCODES_TO_HISTORY, false)
        // With scan saving off, the barcode opens with id 0 and no row is written.
        assertEquals(0L, openBarcode(pick(400, 160, "12345678")).id)
        assertEquals(0, rows())
    }

    @Test
    fun blankImageKeepsTheButtonDisabledAndRotationTurnsIt() {
        val activity = pick(300, 100, null)
        // A blank image yields no barcode, so the button stays disabled.
        assertFalse(activity.binding.button.isEnabled)
        activity.binding.toolbar.menu.performIdentifierAction(R.id.action_rotate_right, 0)
        val image = activity.binding.cropImageView.imageBitmap!!
        // Turning 300 by 100 to the right gives 100 by 300, and the black pixel moves from 0,0 to
        // x 99, y 0.
        assertEquals(100, image.width)
        assertEquals(300, image.height)
        assertEquals(Color.BLACK, image.getPixel(99, 0))
    }
}
