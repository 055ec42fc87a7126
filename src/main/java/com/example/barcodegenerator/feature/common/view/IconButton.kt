package com.example.barcodegenerator.feature.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A plain button for one action of the barcode screen; its label comes from the layout or the screen. */
class IconButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs)
