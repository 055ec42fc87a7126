/*
 * Shows a large rendering of a barcode passed in the intent, with its raw text and format name
 * underneath. onCreate binds the views, renders the image once at 1000 by 1000 pixels in the
 * colours the inverse setting picks, and fills the two text rows; nothing updates afterwards.
 */
package com.example.barcodegenerator.feature.barcode

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.barcode.history.BarcodeEncoder
import app.barcode.listeners.CloseClickListener
import app.barcode.model.Barcode
import app.barcode.ui.LockedOrientationActivity
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.common.view.SquareImageView
import di.Dependencies
import prefs.Settings.SettingKey
import r3.PreviewBinding

/** The barcode image (from "BARCODE_KEY") as large as the screen allows, with its text and format. */
class BarcodeImageActivity : LockedOrientationActivity() {
    /**
     * Assigned in onCreate before any view is touched.
     */
    private lateinit var binding: PreviewBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val root = layoutInflater.inflate(R.layout.activity_barcode_image, null) as ConstraintLayout
        fun <T : View> view(id: Int): T = ViewCompat.requireViewById(root, id)
        binding = PreviewBinding(
            root,
            view<SquareImageView>(R.id.squareImageView),
            view<FrameLayout>(R.id.frameLayout),
            view<ConstraintLayout>(R.id.constraintLayout),
            view<TextView>(R.id.textView1),
            view<TextView>(R.id.textView2),
            view<Toolbar>(R.id.toolbar)
        )
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(CloseClickListener(this))

        // Unlike in BarcodeActivity, rendering is not wrapped in a try, so a format that can't be
        // drawn throws here. BarcodeActivity opens this screen only from a listener it sets after
        // its own render of the barcode worked.
        val barcode = intent.getSerializableExtra("BARCODE_KEY") as Barcode
        // Same choice as the main screen: off gives black on white, on swaps the colours.
        val inverse = Dependencies.settings(this).getBoolean(SettingKey.INVERSE_BARCODE_COLORS, false)
        binding.squareImageView.setImageBitmap(
            BarcodeEncoder.renderBitmap(
                barcode, 1000, 1000, 1,
                if (inverse) Color.WHITE else Color.BLACK, if (inverse) Color.BLACK else Color.WHITE
            )
        )
        binding.textView1.text = barcode.text
        binding.textView2.text = barcode.format.name
    }
}
