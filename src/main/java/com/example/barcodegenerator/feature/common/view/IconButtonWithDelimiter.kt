package com.example.barcodegenerator.feature.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A key of the create screens: an icon (a compound drawable) and a text. */
class IconButtonWithDelimiter(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
