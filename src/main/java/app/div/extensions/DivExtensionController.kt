/*
 * Dispatches the three binding phases of a div to the extension handlers that match it. Each phase
 * first skips divs with no extensions, or a controller with no handlers. It then calls every
 * matching handler in list order, so a handler is called once per phase.
 */
package app.div.extensions

import android.view.View

import divdata.Div

import divviews.DivView

class DivExtensionController(
    val extensionHandlers: List<DivExtensionHandler>,
) {
    fun beforeBind(divView: DivView, view: View, div: Div) {
        if (!shouldHandle(div)) return

        extensionHandlers.forEach {
            if (it.matches(div)) {
                it.beforeBindView(divView, view, div)
            }
        }
    }

    fun bind(divView: DivView, view: View, div: Div) {
        if (!shouldHandle(div)) return

        extensionHandlers.forEach {
            if (it.matches(div)) {
                it.bindView(divView, view, div)
            }
        }
    }

    fun unbind(divView: DivView, view: View, div: Div) {
        if (!shouldHandle(div)) return
        extensionHandlers.forEach {
            if (it.matches(div)) {
                it.unbindView(divView, view, div)
            }
        }
    }

    /**
     * Null and empty extension lists are both skipped, so such divs cost no matches() calls.
     */
    fun shouldHandle(div: Div): Boolean = !div.extensions().isNullOrEmpty() && !extensionHandlers.isEmpty()
}
