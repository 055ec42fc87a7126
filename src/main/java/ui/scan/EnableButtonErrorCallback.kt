/*
 * Re-enables the fragment's action button, then shows the Throwable argument in an error dialog.
 */
package ui.scan

import common.ErrorDialogs

class EnableButtonErrorCallback<A>(val fragment: SettingsFragment) : Function1<A, Any> {
    override fun invoke(p1: A): Any {
        val error = p1 as Throwable
        fragment.binding!!.actionButton.setEnabled(true)
        ErrorDialogs.showError(fragment, error)
        return Unit
    }
}
