/*
 * Loads an image the user picks, lets them crop it and decodes a barcode from the cropped area.
 * onCreate opens the system picker on first start. onActivityResult decodes the chosen file into
 * image on the io scheduler and passes completion to ActivityRunnable, or the error to
 * ErrorConsumer. onImageLoaded puts image into the crop view and calls handleTouch. handleTouch
 * decodes the crop off the main thread with the formats enabled in settings and hands the outcome
 * to ResultCallback or ErrorOrTextCallback. Both background jobs are held in disposable, which
 * onDestroy clears.
 */
package com.example.barcodegenerator.feature.tabs.scan.file

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.barcode.model.Barcode
import app.barcode.ui.LockedOrientationActivity
import app.callbacks.ActionClickListener
import app.callbacks.ActivityRunnable
import app.callbacks.ErrorConsumer
import app.callbacks.ErrorOrTextCallback
import app.callbacks.FileScanCallback
import app.callbacks.NavigationClickListener
import app.callbacks.ResultCallback
import app.callbacks.ScanActivityTouchHandler
import app.callbacks.ToolbarMenuListener
import app.callbacks.TouchUpPredicate
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import di.Dependencies
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import r3.CropBinding

/** Scans a barcode in an image that the user picks, turns and crops. */
class ScanBarcodeFromFileActivity : LockedOrientationActivity() {
    lateinit var binding: CropBinding
    /**
     * Holds both the image load and the decode; clearing it in onDestroy disposes both, so their
     * callbacks never reach a finished activity.
     */
    val disposable = CompositeDisposable()
    /** The barcode found in the cropped image; the button opens it. */
    var result: Result? = null
    /**
     * Written on an io thread in onActivityResult and read by onImageLoaded.
     */
    private var image: Bitmap? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val root = layoutInflater.inflate(R.layout.activity_scan_barcode_from_file, null) as LinearLayout
        binding = CropBinding(root, root.findViewById<Button>(R.id.button)!!, root.findViewById<MyCropImageView>(R.id.cropImageView)!!,
            root.findViewById<ProgressBar>(R.id.progressBar)!!, root.findViewById<ConstraintLayout>(R.id.constraintLayout)!!,
            root.findViewById<Toolbar>(R.id.toolbar)!!)
        setContentView(root)
        binding.toolbar.inflateMenu(R.menu.scan_from_file)
        binding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 0))
        binding.button.setOnClickListener(ActionClickListener(this, 0))
        // Touch events accepted by TouchUpPredicate also go to ScanActivityTouchHandler. Returning
        // false leaves every event unconsumed, so the crop view still moves and resizes its frame.
        binding.cropImageView.setOnTouchListener { _, event ->
            if (TouchUpPredicate()(event)) ScanActivityTouchHandler(this)(event)
            false
        }
        // Only on first creation, so a recreated screen does not open the picker again.
        if (bundle == null) chooseImage(13, null)
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    /** Opens the system picker for an image; its answer comes to onActivityResult. */
    fun chooseImage(requestCode: Int, options: Bundle?) =
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode, options)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result without a uri, returns before anything is shown;
        // requestCode is not looked at.
        val uri: Uri = data?.data?.takeIf { resultCode == RESULT_OK } ?: return
        showLoadingState(true)
        disposable.add(
            Completable.fromAction {
                // openInputStream with !! throws if the provider gives no stream, and decodeStream
                // returns null for data that is not an image, which checkNotNull turns into an
                // error with the scan_not_an_image text. Both errors reach the error consumer, and
                // use closes the stream either way.
                image = contentResolver.openInputStream(uri)!!.use {
                    checkNotNull(BitmapFactory.decodeStream(it)) { getString(R.string.scan_not_an_image) }
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActivityRunnable(this, 0), ErrorConsumer(FileScanCallback(this, 0)))
        )
    }

    fun onImageLoaded() {
        binding.cropImageView.imageBitmap = image
        handleTouch()
    }

    /** Decodes the image inside the crop frame off the main thread. */
    fun handleTouch() {
        // A null crop ends the call before anything is reset, so the previous result and button
        // state stay.
        val cropped = binding.cropImageView.croppedBitmap ?: return
        // The old result is dropped and the button disabled before decoding, so the button cannot
        // open a barcode from an earlier crop while this decode runs.
        result = null
        binding.button.isEnabled = false
        showLoadingState(true)
        // Read on the main thread before the work starts, so settings changed later do not affect
        // this decode.
        val formats = BarcodeFormat.values().filter(Dependencies.settings(this)::isFormatSelected)
        disposable.add(
            Single.fromCallable { decode(cropped, formats) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ResultCallback(this, 0)(it) }, { ErrorOrTextCallback(this, 0)(it) })
        )
    }

    /**
     * Copies the bitmap's ARGB pixels row by row, with the stride equal to the width, into zxing's
     * luminance source; a 100 by 50 crop gives 5000 ints.
     */
    private fun decode(bitmap: Bitmap, formats: List<BarcodeFormat>): Result {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // TRY_HARDER spends more time searching, and POSSIBLE_FORMATS limits the readers to the
        // enabled list. MultiFormatReader throws NotFoundException when nothing is found, which
        // arrives in the error callback of handleTouch.
        val hints = mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.POSSIBLE_FORMATS to formats)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints)
    }

    fun showLoadingState(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
    }

    /**
     * finish removes this screen, so going back from the barcode skips the crop screen.
     */
    fun navigateToBarcodeScreen(barcode: Barcode) {
        BarcodeActivity.start(this, barcode)
        finish()
    }
}
