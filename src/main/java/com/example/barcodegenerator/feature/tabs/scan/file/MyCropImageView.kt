package com.example.barcodegenerator.feature.tabs.scan.file

import android.content.Context
import android.util.AttributeSet
import com.isseiaoki.simplecropview.CropImageView

/** The crop view of the scan-from-file screen. */
class MyCropImageView(context: Context, attrs: AttributeSet?) : CropImageView(context, attrs)
