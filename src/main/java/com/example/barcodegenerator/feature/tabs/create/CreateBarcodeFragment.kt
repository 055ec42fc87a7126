/*
 * Shows the create tab and wires each of its buttons to its own click listener bound to this
 * fragment. The buttons cover clipboard, text, URL, Wi-Fi and location, plus the full lists of QR
 * kinds and other barcode formats. The listeners are set in onViewCreated, so they are attached
 * again whenever the view is recreated.
 */
package com.example.barcodegenerator.feature.tabs.create

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.barcode.listeners.CreateFormatClickListener
import app.barcode.listeners.NavigationClickListener
import app.callbacks.ActionClickListener
import app.ui.DialogClickListener
import com.example.barcodegenerator.R
import create.ButtonClickListener
import create.OptionClickListener

/** The create tab: one button per way of starting a new barcode. */
class CreateBarcodeFragment : Fragment(R.layout.fragment_create_barcode) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViewById with !! makes a missing button fail at once, in onViewCreated, rather than
        // going unnoticed until a click.
        fun on(id: Int, listener: View.OnClickListener) = view.findViewById<View>(id)!!.setOnClickListener(listener)
        on(R.id.buttonClipboard, ActionClickListener(this, 3))
        on(R.id.buttonText, ButtonClickListener(this, 0))
        on(R.id.buttonUrl, ui.scan.ButtonClickListener(this, 3))
        on(R.id.buttonWifi, DialogClickListener(this, 1))
        on(R.id.buttonLocation, OptionClickListener(this, 0))
        on(R.id.buttonAllQrCodes, NavigationClickListener(this, 1))
        on(R.id.buttonAllBarcodes, CreateFormatClickListener(this, 1))
    }
}
