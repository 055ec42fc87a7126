package create

import androidx.fragment.app.Fragment
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import com.zipoapps.premiumhelper.util.z_2
import app.barcode.model.Barcode
import model.BarcodeContent
import model.TextContent

abstract class BarcodeFragment : Fragment() {

    /**
     * Backed by ActivityProvider, so reading it needs an attached CreateBarcodeActivity host.
     */
    private val activity: Lazy<CreateBarcodeActivity> = z_2.r(ActivityProvider(this))

    open fun onDefaultTextChanged(text: String) {}

    fun getCreateActivity(): CreateBarcodeActivity {
        return activity.value
    }

    /**
     * Subclasses that don't override this yield empty text content.
     */
    open fun createContent(): BarcodeContent {
        return TextContent("")
    }

    open fun onBarcodeUpdated(barcodeInfo: Barcode) {}
}
