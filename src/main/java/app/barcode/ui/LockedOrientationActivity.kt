/*
 * Base activity that lets content lay out behind the navigation bar, locks the orientation while
 * auto-rotate is off, and sends back presses to handleBackPressed. Subclasses change what back
 * does by overriding handleBackPressed.
 */
package app.barcode.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity

open class LockedOrientationActivity : AppCompatActivity() {

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

        // Keep the current orientation while auto-rotate is turned off
        if (Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 0)
            // getInt returns the default 0 when the setting is missing, so a missing setting also
            // locks the orientation.
            requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LOCKED

        // No lifecycle owner is passed, so the callback stays registered for as long as the
        // dispatcher exists.
        onBackPressedDispatcher.addCallback(
            onBackPressed = ActivityAction(this, 0)
        )
    }

    /** What back does; screens that need more override it. */
    open fun handleBackPressed() = finish()
}
