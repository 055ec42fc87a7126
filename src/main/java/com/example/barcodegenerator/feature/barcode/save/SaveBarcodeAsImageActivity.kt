/*
 * Lets the user pick an image type from a spinner and writes the intent's barcode to a file of
 * that type in the background. The Save button calls save, which chooses a pipeline by spinner
 * position, runs it on the io scheduler and reports back on the main thread. showLoading locks the
 * button while the pipeline runs, and the composite disposable cancels a pending write when the
 * screen is destroyed.
 */
package com.example.barcodegenerator.feature.barcode.save

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.barcode.history.BarcodeBitmapSource
import app.barcode.history.CallbackAdapter
import app.barcode.model.Barcode
import app.barcode.ui.ActivityAction
import app.barcode.ui.LockedOrientationActivity
import app.callbacks.ActivityRunnable
import app.callbacks.ErrorOrTextCallback
import app.callbacks.ResultCallback
import com.example.barcodegenerator.R
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import r3.ProgressFormBinding

/** Saves the barcode from "BARCODE_KEY" to Downloads as a PNG or an SVG image. */
class SaveBarcodeAsImageActivity : LockedOrientationActivity() {
    /**
     * A Lazy object rather than a delegated property, so the barcode is read through .value when a
     * save starts.
     */
    val barcode = lazy { intent.getSerializableExtra("BARCODE_KEY") as Barcode }
    private lateinit var binding: ProgressFormBinding
    private val disposable = CompositeDisposable()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val root = layoutInflater.inflate(R.layout.activity_save_barcode_as_image, null) as LinearLayout
        fun <T : View> view(id: Int): T = ViewCompat.requireViewById(root, id)
        binding = ProgressFormBinding(
            root,
            view<Button>(R.id.button),
            view<ProgressBar>(R.id.progressBar),
            view<CoordinatorLayout>(R.id.coordinatorLayout),
            view<NestedScrollView>(R.id.nestedScrollView),
            view<Spinner>(R.id.spinner),
            view<Toolbar>(R.id.toolbar)
        )
        setContentView(binding.root)
        binding.spinner.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.barcode_image_formats)
        )
        binding.button.setOnClickListener { save() }
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    private fun save() {
        showLoading(true)
        // Position 0 builds the Single from BarcodeBitmapSource with fixed black-on-white colours,
        // whatever the inverse setting says. Any other position builds it from CallbackAdapter.
        val save: Completable = if (binding.spinner.selectedItemPosition == 0) {
            Single.create(BarcodeBitmapSource(barcode.value, 2, Color.BLACK, Color.WHITE))
                .flatMapCompletable { ResultCallback(this, 1).invoke(it) as Completable }
        } else {
            Single.create(CallbackAdapter(barcode.value, 0))
                .flatMapCompletable { ErrorOrTextCallback(this, 1).invoke(it) as Completable }
        }
        // subscribeOn moves both producing and writing onto the io scheduler, and results come
        // back on the main thread. Because of flatMapCompletable, only completion or an error
        // reaches subscribe.
        disposable.add(
            save.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActivityRunnable(this, 1)) { ActivityAction(this, 2).invoke(it) }
        )
    }

    /**
     * Disables the button while a save runs, so a second tap can't start a parallel write.
     */
    fun showLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.button.isEnabled = !isLoading
    }
}
