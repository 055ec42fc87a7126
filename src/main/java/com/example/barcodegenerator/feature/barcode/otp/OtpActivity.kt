/*
 * Computes and displays one-time passwords from the OtpData extra. For TOTP, a main-thread
 * Runnable redraws the code and the remaining seconds every second while the screen is resumed; it
 * is started in onResume and removed in onPause. For HOTP, a button advances an in-memory counter
 * and showCode draws the code for it. Each draw builds a fresh generator from the stored secret,
 * digits and algorithm.
 */
package com.example.barcodegenerator.feature.barcode.otp

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.barcode.ui.LockedOrientationActivity
import com.example.barcodegenerator.R
import model.OtpData
import otp.HotpGenerator
import otp.OtpConfig
import otp.TotpConfig
import otp.TotpGenerator
import r3.HeaderBinding
import java.util.concurrent.TimeUnit

/** The current one-time password of "OTP_KEY": TOTP refreshed each second, HOTP with a next-code button. */
class OtpActivity : LockedOrientationActivity() {
    private lateinit var binding: HeaderBinding
    private val otp by lazy { intent.getSerializableExtra("OTP_KEY") as OtpData }
    /**
     * Starts at the stored counter in onCreate. Increments are never written back, so reopening
     * the screen starts from the stored value again.
     */
    private var counter = 0L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 1000 ms until onPause removes it.
     */
    private val refresh = object : Runnable {
        override fun run() {
            showCode()
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val root = layoutInflater.inflate(R.layout.activity_otp, null) as LinearLayout
        fun <T : View> view(id: Int): T = ViewCompat.requireViewById(root, id)
        binding = HeaderBinding(
            root,
            view<Button>(R.id.button),
            view<CoordinatorLayout>(R.id.coordinatorLayout),
            view<TextView>(R.id.textView1),
            view<TextView>(R.id.textView2),
            view<TextView>(R.id.textView3),
            view<Toolbar>(R.id.toolbar)
        )
        setContentView(binding.root)
        // Missing parts are skipped, so with only an account that account shows alone, without a
        // colon.
        binding.textView1.text = listOfNotNull(otp.issuer, otp.account).joinToString(": ")
        counter = otp.counter
        if (!otp.isTotp) {
            binding.button.visibility = View.VISIBLE
            binding.button.setOnClickListener {
                counter++
                showCode()
            }
        }
        showCode()
    }

    override fun onResume() {
        super.onResume()
        // Posting on resume and removing on pause means a refresh chain runs only while the screen
        // is resumed.
        if (otp.isTotp) handler.post(refresh)
    }

    override fun onPause() {
        handler.removeCallbacks(refresh)
        super.onPause()
    }

    private fun showCode() {
        if (otp.isTotp) {
            val now = System.currentTimeMillis()
            val generator = TotpGenerator(otp.secret, TotpConfig(otp.period, TimeUnit.SECONDS, otp.digits, otp.algorithm))
            binding.textView2.text = generator.generate(now)
            // Seconds left is the period minus the seconds elapsed in the current window. With a
            // 30 s period at 1,000,045 s since the epoch, 1,000,045 % 30 = 25, so 5 are left. The
            // value runs from the period down to 1, and the period must be above zero.
            binding.textView3.text = getString(R.string.barcode_otp_seconds_left, otp.period - now / 1000 % otp.period)
        } else {
            binding.textView2.text = HotpGenerator(otp.secret, OtpConfig(otp.digits, otp.algorithm)).generate(counter)
            binding.textView3.text = getString(R.string.barcode_otp_counter, counter)
        }
    }
}
