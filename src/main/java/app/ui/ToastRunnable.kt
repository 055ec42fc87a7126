/*
 * Optionally shows the model download toast and replaces any toast the fragment still holds. In
 * every case it then posts DeferredAction type 0 to the UI thread.
 */
package app.ui

import com.example.barcodegenerator.R

import action.ActionRunnable

class ToastRunnable(val showToast: Boolean, val owner: BarcodeScannerFragment) : ActionRunnable {
    override fun run() {
        val fragment = owner
        if (showToast) {
            // Cancelling the earlier toast first stops repeated runs from queuing several toasts.
            fragment.toast?.cancel()
            val toast = android.widget.Toast.makeText(fragment.requireActivity(), R.string.model_download_toast, android.widget.Toast.LENGTH_SHORT)
            toast.show()
            fragment.toast = toast
        }
        // runOnUiThread runs the action at once when already on the UI thread, and otherwise posts
        // it.
        fragment.requireActivity().runOnUiThread(DeferredAction(fragment, 0))
    }
}
