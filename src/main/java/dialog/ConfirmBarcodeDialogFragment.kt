/*
 * Builds an OK/cancel alert for a barcode read from the fragment's arguments. Both buttons call
 * back into the parent fragment, so the dialog works only when it is shown from the scan
 * fragment's child manager.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.barcode.model.Barcode
import app.ui.BarcodeScannerFragment
import com.example.barcodegenerator.R

/** Shows a scanned barcode; OK hands it to the scan tab's handleBarcode, cancel scans again. */
class ConfirmBarcodeDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the argument is missing or is not a Barcode.
        val barcode = requireArguments().getSerializable("BARCODE_FORMAT_MESSAGE_ID_KEY") as Barcode
        val scanner = requireParentFragment() as BarcodeScannerFragment
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.scan_confirm_title)
            .setMessage("${barcode.format}\n${barcode.text}")
            .setPositiveButton(android.R.string.ok) { _, _ -> scanner.handleBarcode(barcode) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> scanner.resumeScanning(false) }
            .create()
    }
}
