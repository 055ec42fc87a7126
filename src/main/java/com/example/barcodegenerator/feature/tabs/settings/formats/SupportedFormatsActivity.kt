/*
 * Lists every zxing format except UPC_EAN_EXTENSION as a switch in a RecyclerView. Each switch
 * reads and writes its format's selected flag in Settings, the same flag
 * ScanBarcodeFromFileActivity uses to filter the formats it decodes. Changes are stored on each
 * toggle, with no save step.
 */
package com.example.barcodegenerator.feature.tabs.settings.formats

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.ui.LockedOrientationActivity
import com.example.barcodegenerator.R
import com.google.zxing.BarcodeFormat
import di.Dependencies
import prefs.Settings
import r3.HistoryListBinding

/** A switch for every format that zxing reads: the scanner looks only for the ones left on. */
class SupportedFormatsActivity : LockedOrientationActivity() {
    lateinit var binding: HistoryListBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = HistoryListBinding.bind(layoutInflater.inflate(R.layout.activity_supported_formats, null))
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = FormatsAdapter(Dependencies.settings(this))
    }

    /**
     * Each row is a SwitchCompat built in code. formats is fixed at construction, so the item
     * count and each position's format never change while the adapter lives.
     */
    private class FormatsAdapter(val settings: Settings) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // UPC_EAN_EXTENSION is read only as a part of a UPC/EAN code, never on its own.
        val formats = BarcodeFormat.values().filter { it != BarcodeFormat.UPC_EAN_EXTENSION }

        override fun getItemCount() = formats.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            SwitchCompat(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val format = formats[position]
            (holder.itemView as SwitchCompat).run {
                // Rows are recycled, so the old listener is removed first. Otherwise setting
                // isChecked here would write this format's state under the format the row showed
                // before.
                setOnCheckedChangeListener(null)
                text = format.name
                isChecked = settings.isFormatSelected(format)
                // The listener captures this row's format, so a toggle writes to that format
                // alone.
                setOnCheckedChangeListener { _, isChecked -> settings.setFormatSelected(format, isChecked) }
            }
        }
    }
}
