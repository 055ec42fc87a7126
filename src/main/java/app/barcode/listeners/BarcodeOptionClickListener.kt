/*
 * Click handler for BarcodeActivity options, where kind picks the action: kind 0 opens
 * BarcodeNameDialog filled with the parsed barcode's current name, and any other kind runs the
 * main action for the parsed barcode's schema. Each schema branch hands off to a BarcodeActivity
 * method. The listener keeps no state beyond the activity and kind, and it reads parsedBarcode()
 * again on every click, so it always acts on the activity's current barcode.
 */
package app.barcode.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import dialog.BarcodeNameDialog
import app.barcode.schema.BarcodeSchema

class BarcodeOptionClickListener(
    private val activity: BarcodeActivity,
    private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val name = activity.parsedBarcode().name
                val nameDialog = BarcodeNameDialog()
                val bundle = Bundle()
                // The current name goes to the dialog in its arguments under NAME_KEY. The
                // arguments are attached before show(), because a fragment's arguments cannot be
                // replaced once its state has been saved.
                bundle.putString("NAME_KEY", name)
                nameDialog.arguments = bundle
                nameDialog.show(activity.supportFragmentManager, "")
            }
            else -> {
                // Schemas not named below reach the empty else branch, so a click on them does
                // nothing.
                when (activity.parsedBarcode().schema) {
                    // When the market, crypto, OTP or YouTube URL is null, it is replaced by an
                    // empty string, so startActivityIfExists always gets a non-null value.
                    BarcodeSchema.APP ->
                        activity.startActivityIfExists(Intent.ACTION_VIEW, activity.parsedBarcode().appMarketUrl ?: "")
                    BarcodeSchema.BOOKMARK ->
                        activity.saveBookmark()
                    BarcodeSchema.CRYPTOCURRENCY ->
                        activity.startActivityIfExists(Intent.ACTION_VIEW, activity.parsedBarcode().cryptoUri ?: "")
                    BarcodeSchema.EMAIL ->
                        activity.sendEmail(activity.parsedBarcode().email)
                    BarcodeSchema.GEO,
                    BarcodeSchema.GOOGLE_MAPS ->
                        activity.showLocation()
                    BarcodeSchema.MMS,
                    BarcodeSchema.SMS ->
                        activity.sendSmsOrMms(activity.parsedBarcode().phone)
                    BarcodeSchema.MECARD,
                    BarcodeSchema.VCARD ->
                        activity.addToContacts()
                    BarcodeSchema.OTP_AUTH ->
                        activity.startActivityIfExists(Intent.ACTION_VIEW, activity.parsedBarcode().otpUrl ?: "")
                    BarcodeSchema.PHONE ->
                        activity.callPhone(activity.parsedBarcode().phone)
                    BarcodeSchema.URL,
                    BarcodeSchema.NZCOVIDTRACER ->
                        activity.openLink()
                    BarcodeSchema.VEVENT ->
                        activity.addToCalendar()
                    BarcodeSchema.WIFI ->
                        activity.connectToWifi()
                    BarcodeSchema.YOUTUBE ->
                        activity.startActivityIfExists(Intent.ACTION_VIEW, activity.parsedBarcode().youtubeUrl ?: "")
                    else -> {
                    }
                }
            }
        }
    }
}
