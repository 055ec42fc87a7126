/*
 * Single click listener whose kind selects one of five targets and actions: start a premium flow
 * from settings, accept a rating, open an OTP screen for a scanned code, or open the barcode
 * creator for a QR URL or for Data Matrix. Each branch casts the target to the type that kind
 * expects, so a kind paired with the wrong target throws ClassCastException on click.
 */
package ui.scan

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.example.barcodegenerator.feature.barcode.otp.OtpActivity
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeFragment
import com.example.barcodegenerator.feature.tabs.create.barcode.CreateBarcodeAllActivity
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.util.I_2
import com.google.zxing.BarcodeFormat
import helpers.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.barcode.schema.BarcodeSchema
import model.OtpData
import premium.ApplyPremiumCoroutine
import premium.PremiumHelper
import scope.CoroutineScopes

class ButtonClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> (target as SettingsFragment).run {
                val context = requireActivity()
                // The premium coroutine starts only when the hosting activity is an
                // AppCompatActivity; otherwise the click does nothing.
                if (context is AppCompatActivity) {
                    val premiumHelper = PremiumHelper.getInstance()
                    CoroutineLauncher.launch(CoroutineScopes.create(Dispatchers.Main), null, ApplyPremiumCoroutine(premiumHelper, context, null), 3)
                }
            }
            1 -> (target as RateBarDialog).run {
                val activity = requireActivity()
                // A missing arguments bundle or key counts as false.
                val fromRateBar = arguments?.getBoolean("rate_source", false) ?: false
                CoroutineLauncher.launch(activity.lifecycleScope, null, I_2(fromRateBar, activity, null), 3)
                PremiumHelper.getInstance().preferences.saveRateResponse("positive")
                h(5, "rate")
                PremiumHelper.getInstance().analytics.logEvent("Rate_us_positive")
                d_3 = true
                dismissAllowingStateLoss()
            }
            2 -> (target as BarcodeActivity).run {
                // A null code text is parsed as an empty string, and when parsing yields null no
                // activity is started.
                OtpData.parse(barcode.text ?: "")?.let {
                    val intent = Intent(this, OtpActivity::class.java)
                    intent.putExtra("OTP_KEY", it)
                    startActivity(intent)
                }
            }
            // Goes through the creator's start helper with QR format and URL schema, rather than
            // building the intent here.
            3 -> (target as CreateBarcodeFragment).run {
                CreateBarcodeActivity.start(requireActivity(), BarcodeFormat.QR_CODE, BarcodeSchema.URL, null)
            }
            else -> (target as CreateBarcodeAllActivity).run {
                val intent = Intent(this, CreateBarcodeActivity::class.java)
                // The format travels as its enum position, so reordering BarcodeFormat changes
                // what the creator reads.
                intent.putExtra("BARCODE_FORMAT_KEY", BarcodeFormat.DATA_MATRIX.ordinal)
                intent.putExtra("BARCODE_SCHEMA_KEY", -1)
                intent.putExtra("DEFAULT_TEXT_KEY", null as String?)
                startActivity(intent)
            }
        }
    }
}
