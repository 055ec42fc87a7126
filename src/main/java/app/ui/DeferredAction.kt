/*
 * Bundles four deferred actions in one Runnable, chosen by type. 0 calls i on the scanner
 * fragment's codeScanner, 1 recreates an activity, 2 starts back-callback listening on a
 * MaterialBackOrchestrator, and any other value closes a Closeable.
 */
package app.ui

import com.google.android.material.motion.MaterialBackOrchestrator

import app.util.Closeable

class DeferredAction(val owner: Any, val type: Int) : Runnable {
    override fun run() {
        val o = owner
        when (type) {
            0 -> {
                // ToastRunnable posts this type 0 action to the UI thread after its optional
                // toast.
                val f = o as BarcodeScannerFragment
                f.codeScanner.i()
            }
            1 -> {
                val a = o as android.app.Activity
                androidx.core.app.ActivityCompat.recreate(a)
            }
            2 -> (o as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            else -> (o as Closeable).close()
        }
    }
}
