/*
 * Base for the input fragments of CreateBarcodeActivity: subclasses override the no-op hooks and
 * createContent, and reach the host through a lazily cast activity.
 */
package create

import androidx.fragment.app.Fragment
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import app.barcode.model.Barcode
import model.BarcodeContent
import model.TextContent

abstract class BarcodeFragment : Fragment() {

    /**
     * Resolved on first getCreateActivity call and then cached; calling it before the fragment is
     * attached throws, as does a host of another type.
     */
    private val createActivity: Lazy<CreateBarcodeActivity> = lazy(ActivityProvider(this))

    open fun onDefaultTextChanged(text: String) {}

    fun getCreateActivity(): CreateBarcodeActivity {
        return createActivity.value
    }

    open fun createContent(): BarcodeContent {
        // Default content is empty text.
        return TextContent("")
    }

    open fun onBarcodeUpdated(barcode: Barcode) {}
}
