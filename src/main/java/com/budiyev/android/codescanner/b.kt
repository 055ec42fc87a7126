/*
 * Decodes barcodes on a background thread and sends each decoded result on to the scanner
 * fragment. The constructor limits the reader to the given formats. The thread waits on lock e
 * until field g holds a DecodeTask, takes it, decodes it and reports each state change through the
 * companion a(). A result goes on only when a() accepts the DECODED state. For a com.SCAN launch
 * it goes back to the calling activity as a result intent. Otherwise it enters the app's own
 * confirm, history or open flow, followed by interstitial setup.
 */
package com.budiyev.android.codescanner

import app.ui.ViewAnimationRunnable
import app.ui.ScanCallback
import app.ui.BarcodeScannerFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.ResultMetadataType
import prefs.Settings
import usecase.BarcodeParser
import premium.Ads
import premium.InterstitialTrigger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import dialog.ConfirmBarcodeDialogFragment
import scanner.DecodeTask
import scanner.ScanMode
import di.Dependencies
import java.util.EnumMap

/**
 * c is handed to the companion a(), which casts it to a_2.a_3; f is volatile and read once per
 * decoded result, so another thread may replace or clear it.
 */
class b(
    val c:c_2, formats: List<BarcodeFormat>,
    @Volatile var f: ScanCallback?
) {
    /**
     * Monitor for g: the decoder thread reads and clears g under it and waits on it while g is
     * null.
     */
    val e = Object()
    val a:MultiFormatReader=MultiFormatReader()
    /**
     * The decoder thread; its loop runs in a_2.run().
     */
    val b_3=a_2()
    /**
     * Hint map given to the reader; the POSSIBLE_FORMATS entry restricts decoding to the formats
     * list from the constructor.
     */
    val d_3=EnumMap<DecodeHintType,List<BarcodeFormat>>(DecodeHintType::class.java)
    @Volatile
    var g:DecodeTask?=null
    @Volatile
    var h= b_2.INITIALIZED
    init {
        d_3[DecodeHintType.POSSIBLE_FORMATS]=formats
        a.setHints(d_3)
    }
    inner class a_2: Thread("cs-decoder") {
        override fun run() {
            // Background priority keeps decoding from competing with the UI thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)

            while (true) {
                // Every pass starts by marking the decoder IDLE; the return value of a() only
                // matters for DECODED.
                a(this@b,b_2.IDLE)
                var result:Result?=null
                try {
                    var task:DecodeTask?
                    // Wait until a decode task has been queued
                    while (true) {
                        // Checking g and waiting under the same lock means a task stored and
                        // notified on e by a holder of e cannot slip in between the check and the
                        // wait.
                        synchronized(e){
                            task=g
                            if (task == null) {
                                try {
                                    e.wait()
                                } catch (ex: InterruptedException) {
                                    // Interrupting the thread while it waits sets STOPPED and
                                    // returns from run(), ending the loop.
                                    a(this@b, b_2.STOPPED)
                                    return
                                }
                            } else {
                                // Clearing g on take keeps the same frame from being decoded
                                // twice.
                                g=null
                            }
                        }
                        if (task != null) break
                    }
                    a(this@b, b_2.DECODING)
                    // task is non-null here because the inner loop only breaks after seeing a
                    // non-null value.
                    result = task!!.decode(a)

                } catch (ex: ReaderException) {
                    // A frame with no readable barcode throws ReaderException; the loop goes back
                    // to IDLE and waits for the next task.
                    continue
                }
                if (result != null) {
                    // Drops any task queued while this one was decoding.
                    g = null
                    // a() returns false in PREVIEW mode, so the result is discarded and the loop
                    // continues.
                    if (a(this@b, b_2.DECODED)) {
                        // Copied to a local so a concurrent change to the volatile f cannot null
                        // it between the check and its use.
                        val callback = f
                        if (callback != null) {
                            // The callback's receiver must be a BarcodeScannerFragment; any other
                            // type throws ClassCastException on this thread.
                            val c=callback.receiver as BarcodeScannerFragment
                            val intent = c.requireActivity().intent
                            // An intent action of com.SCAN means the scanner was launched to
                            // return its result to the caller instead of handling it in the app.
                            val isScanBroadcast = intent?.action == "com.SCAN"
                            val format = result.barcodeFormat
                            val rawResult = result.text
                            if (isScanBroadcast) {
                                if(Dependencies.fragmentSettings(c).getBoolean(Settings.SettingKey.VIBRATE,true)){
                                    val activity = c.requireActivity()
                                    // The feedback is posted to the UI thread because this code
                                    // runs on the decoder thread.
                                    activity.runOnUiThread(ViewAnimationRunnable(activity,c,0))
                                }
                                val returnIntent: Intent = Intent().putExtra("SCAN_RESULT", rawResult)
                                    .putExtra("SCAN_RESULT_FORMAT", format.toString())
                                val rawBytes = result.rawBytes
                                // Raw bytes are attached only when present and non-empty; null
                                // counts as length 0.
                                val length = rawBytes?.size ?: 0
                                if (length > 0) {
                                    returnIntent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                                }
                                val resultMetadata = result.resultMetadata
                                if (resultMetadata != null) {
                                    val orientation = resultMetadata[ResultMetadataType.ORIENTATION]
                                    if (orientation != null) {
                                        returnIntent.putExtra(
                                            "SCAN_RESULT_ORIENTATION",
                                            orientation.toString()
                                        )
                                    }
                                    val ecLevel = resultMetadata[ResultMetadataType.ERROR_CORRECTION_LEVEL]
                                    if (ecLevel != null) {
                                        returnIntent.putExtra(
                                            "SCAN_RESULT_ERROR_CORRECTION_LEVEL",
                                            ecLevel.toString()
                                        )
                                    }
                                    val upcEanExtension =
                                        resultMetadata[ResultMetadataType.UPC_EAN_EXTENSION]
                                    if (upcEanExtension != null) {
                                        returnIntent.putExtra(
                                            "SCAN_RESULT_UPC_EAN_EXTENSION",
                                            upcEanExtension.toString()
                                        )
                                    }
                                    // Each byte segment becomes its own extra with an index
                                    // suffix, e.g. two segments give SCAN_RESULT_BYTE_SEGMENTS_0
                                    // and SCAN_RESULT_BYTE_SEGMENTS_1.
                                    val byteSegments =
                                        resultMetadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                                    if (byteSegments != null) {
                                        var i = 0
                                        val iterator = byteSegments.iterator()
                                        while (iterator.hasNext()) {
                                            val segment = iterator.next()
                                            returnIntent.putExtra(
                                                "SCAN_RESULT_BYTE_SEGMENTS_$i",
                                                segment
                                            )
                                            ++i
                                        }
                                    }
                                }
                                val activity = c.requireActivity()
                                // The result is set before finish() so the extras reach the
                                // launching activity.
                                activity.setResult(Activity.RESULT_OK, returnIntent)
                                activity.finish()
                            } else {
                                // In continuous mode, a repeat of the same format and text as
                                // c.barcode only restarts scanning, so the same code is not
                                // reported twice.
                                if (Dependencies.fragmentSettings(c).getBoolean(
                                        Settings.SettingKey.CONTINUOUS_SCANNING,
                                        false
                                    ) && (format == c.barcode?.format && rawResult == c.barcode?.text)
                                ) {
                                    // Example: with continuous scanning on and c.barcode holding
                                    // QR_CODE with text abc, another QR_CODE abc lands here, while
                                    // the same text in another format is handled as new.
                                    c.resumeScanning(false)
                                } else {

                                    if(Dependencies.fragmentSettings(c).getBoolean(Settings.SettingKey.VIBRATE,true)){
                                        val activity = c.requireActivity()
                                        activity.runOnUiThread(ViewAnimationRunnable(activity,c,0))
                                    }
                                    // BarcodeParser turns the reader's result into the barcode
                                    // object used by the dialog, the fragment or BarcodeActivity.
                                    val barcode = BarcodeParser.parseResult(result)

                                    if (Dependencies.fragmentSettings(c).getBoolean(
                                            Settings.SettingKey.CONFIRM_SCANS_MANUALLY,
                                            false
                                        )
                                    ) {
                                        // With manual confirmation the parsed barcode goes to a
                                        // dialog instead of being acted on; isCancelable false
                                        // stops back presses and outside taps from closing it.
                                        val bundle = Bundle()
                                        bundle.putSerializable("BARCODE_FORMAT_MESSAGE_ID_KEY", barcode)
                                        ConfirmBarcodeDialogFragment().apply { arguments = bundle
                                            isCancelable=false
                                        }.show(c.childFragmentManager, "")
                                    } else {
                                        // When history saving or continuous scanning is on, the
                                        // fragment handles the barcode. Otherwise the copy and link
                                        // settings apply and BarcodeActivity opens directly.
                                        if (Dependencies.fragmentSettings(c).getBoolean(
                                                Settings.SettingKey.SAVE_SCANNED_BARCODES_TO_HISTORY,
                                                true
                                            )
                                                ||
                                            Dependencies.fragmentSettings(c).getBoolean( Settings.SettingKey.CONTINUOUS_SCANNING,false)
                                        ) c.handleBarcode(barcode) else {
                                            c.copyOrOpen(barcode)
                                            BarcodeActivity.start(c.requireActivity(),barcode,false)
                                        }
                                    }

                                    // Interstitial setup follows every result handled in this
                                    // branch, whatever route was taken above, but only for an
                                    // AppCompatActivity host; each pass registers another
                                    // lifecycle callback on the application.
                                    val act = c.requireActivity()
                                    if (act is AppCompatActivity) {
                                        val ads = Ads.PremiumHelperCompanion.getInstance()
                                        ads.prepare()
                                        val onShowInter = InterstitialTrigger(ads)
                                        act.application.registerActivityLifecycleCallbacks(
                                            com.zipoapps.premiumhelper.util.d(act,
                                                act::class.java.simpleName, onShowInter))
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * A normal pass moves INITIALIZED at construction, IDLE while waiting, DECODING during decode,
     * DECODED on success; STOPPED follows an interrupt while waiting.
     */
    enum class b_2 {
        INITIALIZED, IDLE, DECODING, DECODED, STOPPED
    }

    /**
     * Marker type with no members; the companion a() requires the actual c to be an a_2.a_3.
     */
    interface c_2
    companion object {
        @JvmStatic
        fun a(decoder:b, state:b_2): Boolean {
            decoder.h = state
            // Throws ClassCastException if c is of any other type.
            val h=decoder.c as com.budiyev.android.codescanner.a_2.a_3
            var result = true
            if (state == b_2.DECODED) {
                val owner = h.`this$0`
                val mode = owner.n
                if (mode == ScanMode.PREVIEW) {
                    result = false
                } else if (mode == ScanMode.SINGLE) {
                    owner.u = true
                    owner.c.post(owner.k)
                }
            }
            return result
        }
    }

}
