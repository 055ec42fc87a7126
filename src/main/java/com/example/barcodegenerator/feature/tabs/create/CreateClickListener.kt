package com.example.barcodegenerator.feature.tabs.create

import android.app.Activity
import android.view.View
import app.barcode.schema.BarcodeSchema
import com.google.zxing.BarcodeFormat

/** Opens the create screen for a format and schema that no first-commit listener covers. */
class CreateClickListener(
    private val activity: Activity,
    private val format: BarcodeFormat,
    private val schema: BarcodeSchema?
) : View.OnClickListener {
    override fun onClick(view: View?) = CreateBarcodeActivity.start(activity, format, schema, null)
}
