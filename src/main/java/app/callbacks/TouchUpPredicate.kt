package app.callbacks

import android.view.MotionEvent

/**
 * True only for the final up of a gesture; down, move and cancel give false.
 */
class TouchUpPredicate : (MotionEvent) -> Boolean {
    override fun invoke(res: MotionEvent): Boolean {
        // 1 is MotionEvent.ACTION_UP
        return res.action == 1
    }
}
