/*
 * Forwards seek bar moves to the fragment's codeScanner through h, but only for user drags.
 * Programmatic setProgress calls, like the one after the zoom-out click, are ignored.
 */
package app.ui

class SeekBarChangeListener(val owner: BarcodeScannerFragment) : android.widget.SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) owner.codeScanner.h(progress)
    }
    override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {}
}
