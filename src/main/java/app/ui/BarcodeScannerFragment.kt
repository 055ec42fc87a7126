/*
 * Runs the scan tab: onCreateView inflates the layout, builds the code scanner from the format and
 * camera settings and wires the buttons and zoom bar; onResume shows the permission button and,
 * only with CAMERA granted, calls into the scanner and sets the zoom range; onPause releases the
 * scanner. handleBarcode copies or opens a barcode per settings, then passes its id on directly or
 * after saving it to history on an IO thread. The binding and pending saves live from onCreateView
 * to onDestroyView.
 */
package app.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.barcode.history.saveBarcode
import app.barcode.model.Barcode
import app.barcode.schema.BarcodeSchema
import app.permission.PermissionUtils
import com.budiyev.android.codescanner.a_2
import com.example.barcodegenerator.R
import com.google.zxing.BarcodeFormat
import common.ErrorDialogs
import di.Dependencies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import prefs.Settings.SettingKey
import r3.ScanBinding

/** The scan tab: the camera preview whose frames the code scanner decodes, with flash, zoom and scan from file. */
class BarcodeScannerFragment : Fragment() {
    var binding: ScanBinding? = null
    lateinit var codeScanner: a_2
    /** The last barcode handled; in continuous mode the same one again is skipped. */
    @Volatile
    var barcode: Barcode? = null
    var toast: Toast? = null
    val vibrationPattern = longArrayOf(0, 300)
    val zoomStep = 5
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ScanBinding.bind(inflater.inflate(R.layout.fragment_scan, container, false))
        this.binding = binding
        val settings = Dependencies.fragmentSettings(this)
        // The formats are every ZXing format the settings have selected; the four booleans come
        // from settings with the defaults shown.
        codeScanner = a_2(
            binding.previewView, BarcodeFormat.values().filter(settings::isFormatSelected), ScanCallback(this),
            settings.getBoolean(SettingKey.IS_BACK_CAMERA, true), settings.getBoolean(SettingKey.SIMPLE_AUTO_FOCUS, false),
            settings.getBoolean(SettingKey.INVERSE_BARCODE_COLORS, false), settings.getBoolean(SettingKey.FLASHLIGHT, false)
        )
        binding.toggleButton.isActivated = codeScanner.w
        binding.toggleButton.setOnClickListener(ClickDispatcher(this, 0))
        binding.zoomSeekBar.setOnSeekBarChangeListener(SeekBarChangeListener(this))
        binding.zoomOutButton.setOnClickListener(BarcodeFormatClickListener(this, 0))
        binding.fileButton.setOnClickListener(ActionClickListener(this, 0))
        binding.permissionButton.setOnClickListener(DialogClickListener(this, 0))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The binding is set from onCreateView until onDestroyView, which brackets onResume.
        val binding = binding!!
        val granted = PermissionUtils.hasPermission(requireContext(), Manifest.permission.CAMERA)
        binding.permissionButton.isVisible = !granted
        // Without the permission the scanner is left untouched and the zoom bar keeps its old
        // range.
        if (!granted) return
        codeScanner.i()
        binding.zoomSeekBar.max = codeScanner.maxZoom
        binding.zoomSeekBar.progress = codeScanner.y
    }

    override fun onPause() {
        // Released on every pause; onResume sets the scanner up again when the fragment comes
        // back.
        codeScanner.release()
        super.onPause()
    }

    override fun onDestroyView() {
        // Disposes pending history saves so their handler does not run after the view is gone.
        disposable.clear()
        binding = null
        super.onDestroyView()
    }

    /** Starts the preview again on the main thread, with a toast if [showToast]. */
    fun resumeScanning(showToast: Boolean) = requireActivity().runOnUiThread(ToastRunnable(showToast, this))

    /** Copies or opens the barcode as the settings say, then saves it to history (when on) and shows it. */
    fun handleBarcode(barcode: Barcode) {
        copyOrOpen(barcode)
        val settings = Dependencies.fragmentSettings(this)
        val activity = requireActivity()
        val handler = BarcodeResultHandler(this, barcode)
        // With history saving off, the handler gets the barcode's own id without any write.
        if (!settings.getBoolean(SettingKey.SAVE_SCANNED_BARCODES_TO_HISTORY, true)) return handler(barcode.id)
        disposable.add(
            saveBarcode(Dependencies.barcodeDatabase(activity), barcode, settings.getBoolean(SettingKey.DO_NOT_SAVE_DUPLICATES, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handler::invoke) { ErrorDialogs.showError(this, it) }
        )
    }

    /** Copies the barcode's text and opens its link, as the settings say: on every camera scan. */
    fun copyOrOpen(barcode: Barcode) {
        val settings = Dependencies.fragmentSettings(this)
        val activity = requireActivity()
        if (settings.getBoolean(SettingKey.COPY_TO_CLIPBOARD, false)) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip gets an empty label; the text is copied even when it is null.
            clipboard.setPrimaryClip(ClipData.newPlainText("", barcode.text))
        }
        // Only the URL schema is opened automatically; other schemas that hold links are not.
        if (settings.getBoolean(SettingKey.OPEN_LINKS_AUTOMATICALLY, false) && barcode.schema == BarcodeSchema.URL) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(barcode.text)))
        }
    }
}
