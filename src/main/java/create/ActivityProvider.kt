/*
 * Supplies the fragment's host activity cast to CreateBarcodeActivity; BarcodeFragment uses it to
 * initialise its lazy field.
 */
package create

import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity

class ActivityProvider(val fragment: BarcodeFragment) : () -> CreateBarcodeActivity {
    override fun invoke(): CreateBarcodeActivity {
        return fragment.requireActivity() as CreateBarcodeActivity
    }
}
