/*
 * Writes the intent's barcode format and text to a file in one of two text layouts, picked with a
 * spinner. The button goes through ClickActionListener, and a granted write-storage permission
 * leads to saveToFile. saveToFile builds the content and a SaveTextTask, runs it on the io
 * scheduler and, on success, shows a toast and closes the screen. showLoading blocks the button
 * during the write, and onDestroy disposes a write that is still running.
 */
package com.example.barcodegenerator.feature.barcode.save

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.barcode.model.Barcode
import app.barcode.ui.LockedOrientationActivity
import app.listeners.ClickActionListener
import app.listeners.MultiActionCallback
import app.listeners.ValueSupplier
import com.example.barcodegenerator.R
import com.zipoapps.permissions.PermissionRequester
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import r3.LoadingFormBinding
import usecase.SaveTextTask

/** Saves the barcode from "BARCODE_KEY" to Downloads as plain text or CSV. */
class SaveBarcodeAsTextActivity : LockedOrientationActivity() {
    /**
     * Read through ValueSupplier on first use, which happens in onCreate when the subtitle is set.
     */
    private val barcode by lazy { ValueSupplier(this, 1).invoke() as Barcode }
    /**
     * Built as a field, so it exists before onCreate runs; its granted callback runs saveToFile.
     */
    val permissionWriteExtStorageRequester =
        PermissionRequester(this, Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted { saveToFile() }
    private lateinit var binding: LoadingFormBinding
    private val disposable = CompositeDisposable()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val root = layoutInflater.inflate(R.layout.activity_save_barcode_as_text, null) as LinearLayout
        fun <T : View> view(id: Int): T = ViewCompat.requireViewById(root, id)
        binding = LoadingFormBinding(
            root,
            view<Button>(R.id.button),
            view<ProgressBar>(R.id.progressBar),
            view<CoordinatorLayout>(R.id.coordinatorLayout),
            view<NestedScrollView>(R.id.nestedScrollView),
            view<Spinner>(R.id.spinner),
            view<Toolbar>(R.id.toolbar)
        )
        setContentView(binding.root)
        binding.toolbar.subtitle = barcode.format.name
        binding.spinner.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.barcode_text_formats)
        )
        binding.button.setOnClickListener(ClickActionListener(this, 2))
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    /** Writes the barcode's format and text in the chosen form, then closes. */
    fun saveToFile() {
        val task = if (binding.spinner.selectedItemPosition == 0) {
            // Plain text is the format name and the text on separate lines, so QR_CODE with "hi"
            // gives "QR_CODE\nhi\n".
            SaveTextTask(this, barcode, "${barcode.format.name}\n${barcode.text.orEmpty()}\n", "txt", "text/plain")
        } else {
            // CSV has a header row and one quoted data row, so format QR_CODE with text a"b gives
            // "QR_CODE","a""b". A null text becomes an empty quoted field.
            val csv = "format,text\n${csvField(barcode.format.name)},${csvField(barcode.text.orEmpty())}\n"
            SaveTextTask(this, barcode, csv, "csv", "text/csv")
        }
        showLoading(true)
        // fromAction runs the task's write off the main thread, and an exception thrown by it
        // lands in the error handler.
        disposable.add(
            Completable.fromAction(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(this, R.string.barcode_text_saved, Toast.LENGTH_LONG).show()
                    finish()
                }, { MultiActionCallback(this, 2).invoke(it) })
        )
    }

    /**
     * Wraps the value in double quotes and doubles every quote inside it, so commas and line
     * breaks stay within one field.
     */
    private fun csvField(value: String) = "\"" + value.replace("\"", "\"\"") + "\""

    /**
     * The button stays disabled for as long as the progress bar shows.
     */
    fun showLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.button.isEnabled = !isLoading
    }
}
