package com.zipoapps.premiumhelper.ui.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat.requireViewById
import app.callbacks.ActionClickListener
import app.callbacks.NavigationClickListener
import com.example.barcodegenerator.R
import ui.scan.ButtonClickListener

// Stands in for the premium SDK's rate dialog: positive (ButtonClickListener 1) opens the store page
// and stores "positive", negative (NavigationClickListener 2) stores "negative", later
// (ActionClickListener 1) just closes it.
class RateBarDialog : k5.d() {
    /** Set once the positive answer is given. */
    var d_3 = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_rate_bar, container, false)
        requireViewById<View>(view, R.id.rate_positive).setOnClickListener(ButtonClickListener(this, 1))
        requireViewById<View>(view, R.id.rate_negative).setOnClickListener(NavigationClickListener(this, 2))
        requireViewById<View>(view, R.id.rate_later).setOnClickListener(ActionClickListener(this, 1))
        return view
    }

    /** Records a rating of [stars] from [source]; the stand-in's analytics keep nothing. */
    fun h(stars: Int, source: String) {}
}
