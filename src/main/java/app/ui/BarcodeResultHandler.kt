/*
 * Receives an id for the scanned barcode and stores the barcode on the fragment. If continuous
 * scanning is enabled in the fragment's settings it resumes scanning. Otherwise it opens
 * BarcodeActivity with a copy carrying that id.
 */
package app.ui

import di.Dependencies
import app.barcode.model.Barcode
import prefs.Settings

import com.example.barcodegenerator.feature.barcode.BarcodeActivity

class BarcodeResultHandler(
    val fragment: BarcodeScannerFragment,
    val barcode: Barcode
) : (Long?) -> Unit {
    override fun invoke(id: Long?) {
        fragment.barcode = barcode
        if (Dependencies.fragmentSettings(fragment).getBoolean(Settings.SettingKey.CONTINUOUS_SCANNING, false)) {
            fragment.resumeScanning(true)
        } else {
            // Only this path asserts the id is non-null, so a null id throws here but not when
            // scanning continues.
            val historyBarcode = barcode.copy(id = id!!)
            val activity = fragment.requireActivity()
            BarcodeActivity.start(activity, historyBarcode, false)
        }
    }
}
