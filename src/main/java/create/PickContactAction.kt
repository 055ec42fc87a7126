/*
 * Opens the system picker over phone contacts for the bound CreateBarcodeActivity, or shows a
 * toast when no app can handle it, then shows an interstitial ad.
 */
package create

import ads.Ads
import android.content.Intent
import android.provider.ContactsContract
import android.widget.Toast
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference that lets the user pick a phone contact for its receiver activity.
class PickContactAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke() {
        // The bound receiver must be a CreateBarcodeActivity, or this throws ClassCastException.
        val receiver = this.receiver as CreateBarcodeActivity
        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )
        // A null result means no installed app handles this pick, and starting the intent would
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(receiver.packageManager) != null) {
            // The picked contact returns through the activity's onActivityResult under request
            // code 2.
            receiver.startActivityForResult(intent, 2)
        } else {
            Toast.makeText(receiver, R.string.no_app_for_action, Toast.LENGTH_SHORT).show()
        }
        // Runs on both branches, so the ad appears even when the picker could not open.
        Ads.getInstance().showInterstitialAd()
    }

}
