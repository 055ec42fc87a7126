/*
 * Re-enables the fragment's action button; the binding must be non-null.
 */
package ui.scan

import action.ActionRunnable

class EnableButtonTask(val fragment: SettingsFragment) : ActionRunnable {
    override fun run() {
        fragment.binding!!.actionButton.setEnabled(true)
    }
}
