/*
 * Asks for a barcode name in an edit field prefilled from the NAME_KEY argument. OK passes the
 * typed text to the host activity, and cancel just closes the dialog.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.example.barcodegenerator.R

/** Asks for a barcode's name, seeded from "NAME_KEY"; OK hands the name to the host activity. */
class BarcodeNameDialog : DialogFragment() {
    interface Listener {
        fun onNameConfirmed(name: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            // A fixed id lets the framework save and restore the typed text when the dialog is
            // recreated.
            id = R.id.barcode_name_input
            setText(arguments?.getString("NAME_KEY"))
        }
        // The host activity must implement Listener, or the cast in the OK handler throws
        // ClassCastException.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.barcode_name_title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                (requireActivity() as Listener).onNameConfirmed(input.text.toString())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
