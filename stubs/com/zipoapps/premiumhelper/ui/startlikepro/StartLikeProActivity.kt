package com.zipoapps.premiumhelper.ui.startlikepro

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat.requireViewById
import app.premium.onboarding.StartButtonClickListener
import com.example.barcodegenerator.R
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import premium.Ads
import premium.Billing
import kotlin.coroutines.Continuation

// Stands in for the premium SDK's start-like-pro screen: it shows the main offer c; start asks the
// billing stand-in, which answers unpaid, so the screen says so and stays; close (o) leaves it.
class StartLikeProActivity : AppCompatActivity() {
    /** The offer: a is its SKU. */
    var c: Offer? = null

    class Offer(val a: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_like_pro)
        val offer = Offer(Ads.getInstance().configuration.values.getValue(AppConfig.MAIN_SKU.key))
        c = offer
        requireViewById<TextView>(this, R.id.start_like_pro_offer).text = getString(R.string.start_like_pro_offer, offer.a)
        requireViewById<View>(this, R.id.start_like_pro_button).setOnClickListener(StartButtonClickListener(this, W4.k.a_2.a()))
        requireViewById<View>(this, R.id.start_like_pro_close).setOnClickListener(app.ui.ActionClickListener(this, 1))
        requireViewById<View>(this, R.id.start_like_pro_later).setOnClickListener(app.callbacks.ActionClickListener(this, 2))
    }

    fun o() = finish()

    companion object {
        /** The purchase coroutine of the start button: unpaid, the screen says so and stays. */
        @JvmStatic
        fun a(premiumHelper: W4.k, activity: StartLikeProActivity, offer: Offer, continuation: Continuation<*>?):
                suspend CoroutineScope.() -> Unit = {
            if (!Billing.purchase(activity, offer.a)) {
                requireViewById<TextView>(activity, R.id.start_like_pro_status).setText(R.string.start_like_pro_unpaid)
            }
        }
    }
}
