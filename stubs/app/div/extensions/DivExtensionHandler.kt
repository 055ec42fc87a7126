// Stands in for the layout SDK's extension handler interface.
package app.div.extensions

import android.view.View
import divdata.Div
import divviews.DivView

interface DivExtensionHandler {
    fun matches(div: Div): Boolean
    fun beforeBindView(divView: DivView, view: View, div: Div)
    fun bindView(divView: DivView, view: View, div: Div)
    fun unbindView(divView: DivView, view: View, div: Div)
}
