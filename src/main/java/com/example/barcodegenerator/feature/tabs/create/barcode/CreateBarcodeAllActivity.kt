/*
 * Presents a keypad of barcode formats other than QR and starts the create flow for the tapped
 * one. onCreate binds activity_create_barcode_all and gives each of the twelve keys its own
 * listener. Keys 1, 3 and 4 open CreateBarcodeActivity directly for AZTEC, CODE_39 and CODE_93,
 * with no schema and no default text; the other keys and the toolbar arrow use listeners bound to
 * this activity.
 */
package com.example.barcodegenerator.feature.tabs.create.barcode

import android.os.Bundle
import app.barcode.listeners.CreateFormatClickListener
import app.barcode.ui.LockedOrientationActivity
import app.ui.ActionClickListener
import app.ui.BarcodeFormatClickListener
import app.ui.DialogClickListener
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.tabs.create.CreateClickListener
import com.google.zxing.BarcodeFormat
import r3.KeypadBinding

/** All barcode formats besides QR: each key opens the create screen for its format. */
class CreateBarcodeAllActivity : LockedOrientationActivity() {
    private lateinit var binding: KeypadBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = KeypadBinding.bind(layoutInflater.inflate(R.layout.activity_create_barcode_all, null))
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 2))
        // With a null schema the create screen titles itself with the format name only and keeps
        // whatever schema the parser finds in the text.
        binding.keypadButton1.setOnClickListener(CreateClickListener(this, BarcodeFormat.AZTEC, null))
        binding.keypadButton2.setOnClickListener(CreateFormatClickListener(this, 2))
        binding.keypadButton3.setOnClickListener(CreateClickListener(this, BarcodeFormat.CODE_39, null))
        binding.keypadButton4.setOnClickListener(CreateClickListener(this, BarcodeFormat.CODE_93, null))
        // Several listener classes here share simple names across packages, so they are written
        // out in full to pick the intended one.
        binding.keypadButton5.setOnClickListener(app.callbacks.NavigationClickListener(this, 4))
        binding.keypadButton6.setOnClickListener(ui.scan.ButtonClickListener(this, 4))
        binding.keypadButton7.setOnClickListener(BarcodeFormatClickListener(this, 1))
        binding.keypadButton8.setOnClickListener(app.callbacks.ActionClickListener(this, 4))
        binding.keypadButton9.setOnClickListener(create.ButtonClickListener(this, 1))
        binding.keypadButton10.setOnClickListener(app.barcode.listeners.NavigationClickListener(this, 2))
        binding.keypadButton11.setOnClickListener(DialogClickListener(this, 2))
        binding.keypadButton12.setOnClickListener(create.OptionClickListener(this, 1))
    }
}
