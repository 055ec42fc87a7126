/*
 * Accepts only ACTION_UP motion events and rejects every other action.
 */
package app.callbacks

import android.view.MotionEvent

class TouchUpPredicate : (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean {
        return event.action == MotionEvent.ACTION_UP
    }
}
