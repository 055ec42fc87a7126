package com.example.barcodegenerator.feature.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/** A radio button with its text: one choice of a settings screen. */
class SettingsRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs)
