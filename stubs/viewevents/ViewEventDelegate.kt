// Stands in for the layout SDK's view event delegate.
package viewevents

import android.view.View

interface ViewEventDelegate { fun handleView(view: View); fun handlePrimaryEvent(); fun handleSecondaryEvent() }
