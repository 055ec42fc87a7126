/*
 * Drives the scanner screen end to end under Robolectric. Each test starts BottomTabsActivity,
 * feeds the shadow camera a synthetic NV21 preview frame holding a QR code, then polls until the
 * outcome appears. Outcomes are read from started activities, the result intent, the clipboard,
 * toasts, dialogs and the history database. Settings are changed before the activity starts. Io
 * work runs on a single thread, and tearDown destroys the activity and resets the RxJava hooks so
 * that tests do not leak into each other.
 */
package app.ui

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.barcode.model.Barcode
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import di.Dependencies
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.Settings.SettingKey

@RunWith(RobolectricTestRunner::class)
class BarcodeScannerFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = Dependencies.settings(app)
    private var controller: ActivityController<BottomTabsActivity>? = null

    @Before
    fun setUp() {
        // All io work shares one thread, so saves and lookups run one at a time.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.single() }
        // Granted before each test; the permission test denies it again afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        // Does nothing when no activity was started.
        controller?.pause()?.stop()?.destroy()
        RxJavaPlugins.reset()
    }

    private fun start(intent: Intent = Intent(app, BottomTabsActivity::class.java)): BottomTabsActivity =
        Robolectric.buildActivity(BottomTabsActivity::class.java, intent).setup().also { controller = it }.get()

    private fun scanner(activity: BottomTabsActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as BarcodeScannerFragment

    /** Hands the open camera an NV21 frame (640x480, the shadow camera's preview size) showing a QR code. */
    private fun frame(activity: BottomTabsActivity, text: String) {
        // A 400 by 400 matrix, drawn at x 120 to 519 and y 40 to 439, which centres it in the 640
        // by 480 frame.
        val matrix = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane, so
        // 640*480*3/2 = 460800 bytes. A chroma value of 128 means no colour.
        val bytes = ByteArray(640 * 480 * 3 / 2) { 128.toByte() }
        for (y in 0 until 480) for (x in 0 until 640) {
            // Only the luma plane is written. Set modules get 0 and every other pixel gets -1,
            // which is 255 as an unsigned byte, giving black on white.
            bytes[y * 640 + x] = if (x in 120 until 520 && y in 40 until 440 && matrix[x - 120, y - 40]) 0 else -1
        }
        // Delivers the bytes to the scanner as if the camera had produced them.
        shadowOf(scanner(activity).codeScanner.camera).invokePreviewCallback(bytes)
    }

    private fun waitFor(idle: Boolean = true, condition: () -> Boolean) {
        // Up to 200 tries 20 ms apart, about 4 seconds, before failing.
        repeat(200) {
            // Idling runs posted main-thread work, such as starting activities. Passing idle =
            // false polls without running that work between checks.
            if (idle) shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Timed out")
    }

    /**
     * Counts the stored QR_CODE rows with exactly this text, blocking on a new thread.
     */
    private fun rows(text: String) =
        Dependencies.barcodeDatabase(app).findByFormatAndText(BarcodeFormat.QR_CODE.name, text)
        .subscribeOn(Schedulers.newThread()).blockingGet().size

    /**
     * Peeks without consuming, so repeated polling sees the same intent. Gives null unless the
     * next started activity is BarcodeActivity.
     */
    private fun openedBarcode(activity: Activity): Barcode? = shadowOf(activity).peekNextStartedActivity()
        ?.takeIf { it.component?.className == BarcodeActivity::class.java.name }
        ?.getSerializableExtra("BARCODE_KEY") as Barcode?

    @Test
    fun qrFrameOpensTheBarcodeScreenAndSavesIt() {
        val activity = start()
        frame(activity, "https://example.com")
        waitFor { openedBarcode(activity) != null }
        val barcode = openedBarcode(activity)!!
        assertEquals("https://example.com", barcode.text)
        // A positive id shows that the barcode was saved before the screen opened.
        assertTrue(barcode.id > 0)
        assertEquals(1, rows("https://example.com"))
    }

    @Test
    fun withoutSavingTheLinkStillOpensAndTheTextIsCopied() {
        settings.putBoolean(SettingKey.SAVE_SCANNED_BARCODES_TO_HISTORY, false)
        settings.putBoolean(SettingKey.OPEN_LINKS_AUTOMATICALLY, true)
        settings.putBoolean(SettingKey.COPY_TO_CLIPBOARD, true)
        val activity = start()
        frame(activity, "https://example.org/x")
        waitFor { openedBarcode(activity) != null }
        // The first started activity is the barcode screen; the second is the link view.
        shadowOf(activity).nextStartedActivity
        val view = shadowOf(activity).nextStartedActivity
        assertEquals("${Intent.ACTION_VIEW} https://example.org/x", "${view.action} ${view.data}")
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("https://example.org/x", clipboard!!.primaryClip!!.getItemAt(0).text)
        assertEquals(0, rows("https://example.org/x"))
    }

    @Test
    fun scanIntentReturnsTheResultExtras() {
        // With the com.SCAN action the activity returns the result and finishes, and this path
        // saves nothing.
        val activity = start(Intent("com.SCAN").setClass(app, BottomTabsActivity::class.java))
        frame(activity, "hello")
        waitFor { activity.isFinishing }
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("hello", result.getStringExtra("SCAN_RESULT"))
        assertEquals("QR_CODE", result.getStringExtra("SCAN_RESULT_FORMAT"))
        // Only the presence of these two extras is checked.
        assertTrue(result.hasExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL"))
        assertTrue(result.hasExtra("SCAN_RESULT_BYTE_SEGMENTS_0"))
        assertEquals(0, rows("hello"))
    }

    @Test
    fun continuousModeSavesTheSameCodeOnce() {
        settings.putBoolean(SettingKey.CONTINUOUS_SCANNING, true)
        val activity = start()
        val scanner = scanner(activity).codeScanner
        frame(activity, "same")
        // Waits for the model download toast and for u to be false again before the same code is
        // sent a second time.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.model_download_toast) && !scanner.u }
        frame(activity, "same")
        // Polls without idling so that a true u can be observed before queued main-thread work
        // runs.
        waitFor(idle = false) { scanner.u }
        waitFor { !scanner.u }
        frame(activity, "other")
        // The different code is stored, while the repeated one still has a single row and no
        // barcode screen opens.
        waitFor { rows("other") == 1 }
        assertEquals(1, rows("same"))
        assertNull(openedBarcode(activity))
    }

    @Test
    fun manualConfirmationSavesAfterOk() {
        settings.putBoolean(SettingKey.CONFIRM_SCANS_MANUALLY, true)
        val activity = start()
        frame(activity, "confirm me")
        // Nothing is saved while the confirmation dialog is showing.
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertEquals(0, rows("confirm me"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Saving and opening happen only after OK is pressed.
        waitFor { openedBarcode(activity) != null }
        assertEquals(1, rows("confirm me"))
    }

    @Test
    fun missingPermissionShowsTheButtonAndOpensNoCamera() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val activity = start()
        val button = scanner(activity).binding!!.permissionButton
        assertEquals(View.VISIBLE, button.visibility)
        // No camera is opened without the permission.
        assertNull(scanner(activity).codeScanner.camera)
    }

    @Test
    fun flashAndZoomReachTheCamera() {
        // The test relies on these parameters, set on a camera that is opened and released here,
        // still being present on the camera the scanner opens.
        Camera.open(0).run {
            parameters.set("zoom-supported", "true")
            parameters.set("max-zoom", "30")
            parameters.set("flash-mode-values", "off,torch")
            release()
        }
        // With the flashlight setting on, the camera starts in torch mode, and the toggle turns it
        // off.
        settings.putBoolean(SettingKey.FLASHLIGHT, true)
        val fragment = scanner(start())
        val binding = fragment.binding!!
        val camera = fragment.codeScanner.camera!!
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.parameters.flashMode)
        binding.toggleButton.performClick()
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.parameters.flashMode)
        assertFalse(binding.toggleButton.isActivated)
        // Seek bar progress 12 reaches the camera unchanged.
        SeekBarChangeListener(fragment).onProgressChanged(binding.zoomSeekBar, 12, true)
        assertEquals(12, camera.parameters.zoom)
        // Zoom out lowers the zoom from 12 to 7, and the seek bar follows.
        binding.zoomOutButton.performClick()
        assertEquals(7, camera.parameters.zoom)
        assertEquals(7, binding.zoomSeekBar.progress)
    }
}
