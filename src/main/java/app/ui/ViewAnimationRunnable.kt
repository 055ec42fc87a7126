/*
 * Runs one of two view-side actions by type. 0 vibrates with the scanner fragment's
 * vibrationPattern, choosing the vibrate call by SDK level. Any other value slides a view up from
 * below into place. Type 0 needs view to be a FragmentActivity, and other types need both view and
 * owner to be ViewGroups.
 */
package app.ui

import android.view.KeyEvent

import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class ViewAnimationRunnable(val view: KeyEvent.Callback, val owner: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val fragment = owner as BarcodeScannerFragment
                val context = (view as FragmentActivity).applicationContext
                // If the vibrator service is missing, the type 0 action does nothing.
                val vibrator = context.getSystemService(android.content.Context.VIBRATOR_SERVICE) as? android.os.Vibrator
                if (vibrator != null) {
                    val vibrationPattern = fragment.vibrationPattern
                    // From API 26 the pattern is passed through Bo.b before vibrate. Below that
                    // the deprecated overload takes the raw pattern, where -1 means play once
                    // without repeating.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        vibrator.vibrate(com.yandex.metrica.impl.ob.Bo.b(vibrationPattern))
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(vibrationPattern, -1)
                    }
                }
            }
            else -> {
                // The view starts one owner-height below its place: with an owner height of 800
                // px, translationY starts at 800 and animates to 0.
                val f = (owner as android.view.ViewGroup).height.toFloat()
                val a = view as android.view.ViewGroup
                a.translationY = f
                // The view is shown only after it has been moved down, so it does not appear at
                // its final place first.
                a.visibility = android.view.View.VISIBLE
                val animator = a.animate()
                animator.translationY(0.0f)
                // The slide waits 200 ms and then runs 250 ms with fast-out-slow-in easing,
                // finishing 450 ms after start.
                animator.startDelay = 200L
                animator.duration = 250L
                animator.interpolator = FastOutSlowInInterpolator()
                // animate() returns the view's shared animator, so clearing its listener drops any
                // listener an earlier animation left on it.
                animator.setListener(null)
                animator.start()
            }
        }
    }
}
