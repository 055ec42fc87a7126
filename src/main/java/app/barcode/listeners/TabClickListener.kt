/*
 * Click handler where kind picks the host type and the action. Kind 0 opens
 * SaveBarcodeAsImageActivity with BarcodeActivity's barcode. Kind 1 finishes
 * CreateQrCodeAllActivity. Any other kind switches a TabFragment's host to the create tab. Passing
 * an action of the wrong type for its kind throws ClassCastException.
 */
package app.barcode.listeners

import android.content.Intent
import android.view.View
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.example.barcodegenerator.feature.barcode.save.SaveBarcodeAsImageActivity
import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import com.example.barcodegenerator.feature.tabs.create.qr.CreateQrCodeAllActivity
import history.TabFragment

class TabClickListener(
    private val action: Any,
    private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = action as BarcodeActivity
                val barcode = activity.barcode()
                val intent = Intent(activity, SaveBarcodeAsImageActivity::class.java)
                intent.putExtra("BARCODE_KEY", barcode)
                activity.startActivity(intent)
            }
            1 -> {
                (action as CreateQrCodeAllActivity).finish()
            }
            else -> {
                val host = (action as TabFragment).requireActivity()

                // Only a BottomTabsActivity host has the bottom navigation to switch, so in any
                // other host the click does nothing.
                if (host is BottomTabsActivity) {
                    host.binding.bottomNavigationView.selectedItemId = R.id.navigation_tabs_create
                }
            }
        }
    }
}
