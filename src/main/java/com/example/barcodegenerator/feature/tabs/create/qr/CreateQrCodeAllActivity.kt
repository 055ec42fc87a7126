/*
 * Presents a keypad of QR code kinds and starts the create flow for the tapped one. Keys 1 to 4
 * and the toolbar arrow use listeners bound to this activity. Keys 5 to 15 each open
 * CreateBarcodeActivity for QR_CODE with a fixed schema, built through qr.
 */
package com.example.barcodegenerator.feature.tabs.create.qr

import android.os.Bundle
import app.barcode.listeners.TabClickListener
import app.barcode.schema.BarcodeSchema
import app.barcode.ui.LockedOrientationActivity
import app.listeners.ClickActionListener
import app.ui.ClickDispatcher
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.tabs.create.CreateClickListener
import com.google.zxing.BarcodeFormat
import r3.KeyboardBinding
import ui.scan.ClickHandler

/** All QR kinds: each key opens the create screen for a QR code of its schema. */
class CreateQrCodeAllActivity : LockedOrientationActivity() {
    private lateinit var binding: KeyboardBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = KeyboardBinding.bind(layoutInflater.inflate(R.layout.activity_create_qr_code_all, null))
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(TabClickListener(this, 1))
        // create.TabClickListener is a different class from the app.barcode.listeners one imported
        // for the toolbar, so it is named in full.
        binding.keypadButton1.setOnClickListener(create.TabClickListener(this, 1))
        binding.keypadButton2.setOnClickListener(ClickHandler(this, 2))
        binding.keypadButton3.setOnClickListener(ClickDispatcher(this, 2))
        binding.keypadButton4.setOnClickListener(ClickActionListener(this, 4))
        // A fixed schema overrides the one the parser finds in the text; PHONE and SMS also show
        // the contacts action on the create screen.
        binding.keypadButton5.setOnClickListener(qr(BarcodeSchema.OTHER))
        binding.keypadButton6.setOnClickListener(qr(BarcodeSchema.PHONE))
        binding.keypadButton7.setOnClickListener(qr(BarcodeSchema.SMS))
        binding.keypadButton8.setOnClickListener(qr(BarcodeSchema.VCARD))
        binding.keypadButton9.setOnClickListener(qr(BarcodeSchema.MECARD))
        binding.keypadButton10.setOnClickListener(qr(BarcodeSchema.VEVENT))
        binding.keypadButton11.setOnClickListener(qr(BarcodeSchema.BOOKMARK))
        binding.keypadButton12.setOnClickListener(qr(BarcodeSchema.APP))
        binding.keypadButton13.setOnClickListener(qr(BarcodeSchema.YOUTUBE))
        binding.keypadButton14.setOnClickListener(qr(BarcodeSchema.CRYPTOCURRENCY))
        binding.keypadButton15.setOnClickListener(qr(BarcodeSchema.OTP_AUTH))
    }

    /**
     * Builds a fresh listener per key. All of them share QR_CODE and pass no default text, so they
     * differ only by schema.
     */
    private fun qr(schema: BarcodeSchema) = CreateClickListener(this, BarcodeFormat.QR_CODE, schema)
}
