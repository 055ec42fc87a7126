/*
 * Handles one value, chosen by kind. Kind 0 treats it as a scan failure: it clears the loading
 * state, then shows an error dialog. Other kinds store the Boolean as the
 * save-scanned-barcodes-to-history setting, which needs a SettingsFragment target.
 */
package app.callbacks

import com.example.barcodegenerator.feature.tabs.scan.file.ScanBarcodeFromFileActivity
import di.Dependencies
import common.ErrorDialogs
import ui.scan.SettingsFragment
import prefs.Settings

class FileScanCallback(val target: Any, val kind: Int) : (Any?) -> Unit {
    public override fun invoke(t: Any?) {
        when (this.kind) {
            0 -> {
                val error = t as Throwable
                val activity = target as ScanBarcodeFromFileActivity
                activity.showLoadingState(false)
                ErrorDialogs.showError(activity, error)
            }
            else -> {
                val enabled = t as Boolean
                Dependencies.fragmentSettings(target as SettingsFragment).putBoolean(Settings.SettingKey.SAVE_SCANNED_BARCODES_TO_HISTORY, enabled)
            }
        }
    }
}
