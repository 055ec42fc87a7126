package app.ui

import app.extension.settings
import app.model.Barcode
import app.barcode.history.PreferenceKeys

import com.example.barcodegenerator.feature.barcode.BarcodeActivity

class BarcodeResultHandler(
    val owner: BarcodeScannerFragment,
    val barcode: Barcode
) : (Long?) -> Unit {
    /**
     * The barcode is stored on the fragment in both branches; id must be non-null when continuous
     * scanning is off, or !! throws.
     */
    override fun invoke(id: Long?) {
        val fragment = owner
        val barcode = this.barcode
        fragment.barcode = barcode
        // The setting defaults to false, so the result screen opens unless it is enabled.
        if (fragment.settings().getBoolean(PreferenceKeys.SettingKey.CONTINUOUS_SCANNING, false)) {
            fragment.resumeScanning(true)
        } else {
            val historyBarcode = barcode.copy(id = id!!)
            val activity = fragment.requireActivity()
            BarcodeActivity.start(activity, historyBarcode, false)
        }
    }
}
