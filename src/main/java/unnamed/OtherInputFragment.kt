/*
 * Free-text input fragment: it inflates its layout, focuses the field, reports each edit to the
 * create activity, and builds TextContent from the field on request.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import r3.OtherInputBinding
import com.example.barcodegenerator.R
import create.BarcodeFragment
import model.BarcodeContent
import model.TextContent
import util.TextUtils

class OtherInputFragment : BarcodeFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! uses throw outside that
     * window.
     */
    var binding: OtherInputBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_other_input, container, false)
        binding = OtherInputBinding.bind(rootView)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focuses the field as soon as the screen opens.
        binding!!.editText.requestFocus()
        // Each onViewCreated runs on a freshly inflated view, so the watcher is attached once per
        // EditText.
        binding!!.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit and sends the result of getTrimmedText, while
                // createContent uses getText, so the two texts can differ.
                getCreateActivity().notifyTextChanged(TextUtils.getTrimmedText(binding!!.editText))
            }
        })
    }

    override fun createContent(): BarcodeContent {
        // Must run while the view exists, or binding!! throws.
        return TextContent(TextUtils.getText(binding!!.editText))
    }
}
