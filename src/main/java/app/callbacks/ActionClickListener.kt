/*
 * Runs one of five click actions chosen by kind, casting target to the type that branch needs; a
 * wrong type throws ClassCastException, and any kind above 3 falls to the last branch. Kind 0
 * turns a file-scan result into a barcode and either opens it at once or first saves it to history
 * on an IO thread. The new row id then goes to SaveHistoryCallback on the main thread, and errors
 * go to FileScanCallback. Kind 1 dismisses a rating dialog, kind 2 calls o on its activity, kind 3
 * opens the creator as a QR code prefilled from the clipboard, and any other kind opens it for
 * EAN-13.
 */
package app.callbacks

import android.content.ClipboardManager
import android.content.Intent
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeFragment
import com.example.barcodegenerator.feature.tabs.create.barcode.CreateBarcodeAllActivity
import com.example.barcodegenerator.feature.tabs.scan.file.ScanBarcodeFromFileActivity
import app.barcode.history.saveBarcode
import com.google.zxing.BarcodeFormat
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import common.ConsumerAdapter
import di.Dependencies
import app.barcode.schema.BarcodeSchema
import usecase.BarcodeParser
import prefs.Settings

// kind selects which of the merged click actions runs for target
class ActionClickListener(val target: Any, val kind: Int) : android.view.View.OnClickListener {
    public override fun onClick(v: android.view.View) {
        when (this.kind) {
            0 -> {
                val activity = target as ScanBarcodeFromFileActivity
                val result = activity.result
                // Nothing happens until ResultCallback has stored a decoded result on the
                // activity.
                if (result != null) {
                    val barcode = BarcodeParser.parseResult(result)
                    // History saving defaults to on; when it is off, the barcode opens without a
                    // database id.
                    if (!Dependencies.settings(activity).getBoolean(Settings.SettingKey.SAVE_SCANNED_BARCODES_TO_HISTORY, true)) {
                        activity.navigateToBarcodeScreen(barcode)
                    } else {
                        activity.showLoadingState(true)
                        // The duplicate flag defaults to false, so duplicates are saved unless
                        // that setting is turned on.
                        val saving = saveBarcode(Dependencies.barcodeDatabase(activity), barcode,
                                Dependencies.settings(activity).getBoolean(Settings.SettingKey.DO_NOT_SAVE_DUPLICATES, false)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        val observed = saving.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        val observer = io.reactivex.internal.observers.ConsumerSingleObserver(ConsumerAdapter(SaveHistoryCallback(activity, barcode), 1), ErrorConsumer(FileScanCallback(activity, 0)))
                        observed.subscribe(observer)
                        // Keeping the observer in activity.disposable means disposing that
                        // container also drops this pending save's callbacks.
                        activity.disposable.add(observer)
                    }
                }
            }
            1 -> {
                target as RateBarDialog
                target.dismissAllowingStateLoss()
            }
            2 -> (target as StartLikeProActivity).o()
            3 -> {
                target as CreateBarcodeFragment
                // The default text is the text of the first clipboard item; no clipboard service,
                // an empty clip or null text all give an empty string.
                CreateBarcodeActivity.start(target.requireActivity(), BarcodeFormat.QR_CODE,
                        BarcodeSchema.OTHER, (target.requireActivity().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.primaryClip?.takeIf { it.itemCount != 0 }?.getItemAt(0)?.text?.toString().orEmpty())
            }
            else -> {
                val context = target as CreateBarcodeAllActivity
                val intent = Intent(context, CreateBarcodeActivity::class.java)
                // The format is sent as its enum ordinal, not as the enum itself.
                intent.putExtra("BARCODE_FORMAT_KEY", BarcodeFormat.EAN_13.ordinal)
                // -1 means no schema
                intent.putExtra("BARCODE_SCHEMA_KEY", -1)
                intent.putExtra("DEFAULT_TEXT_KEY", null as String?)
                context.startActivity(intent)
            }
        }
    }
}
