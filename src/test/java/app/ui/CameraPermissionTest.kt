/*
 * Drives the camera permission flow of the main tabbed screen through its permission button and
 * checks which requests the activity records. A first tap asks for the camera permission. After a
 * denial, with the rationale flag set, a tap shows an alert dialog instead of asking again, and
 * only the dialog's positive button leads to a second request. Once the permission is granted, a
 * tap asks for nothing. Requests are compared by identity, since each new request replaces the
 * shadow's last recorded request object.
 */
package app.ui

import android.Manifest.permission.CAMERA
import android.content.DialogInterface
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CameraPermissionTest {
    @Test
    fun askedOnceUntilGrantedAndDeniedShowsTheRationale() {
        val activity = Robolectric.buildActivity(BottomTabsActivity::class.java).setup().get()
        val button = activity.requireViewById<View>(R.id.permissionButton)
        val atStart = shadowOf(activity).lastRequestedPermission
        button.performClick()
        val first = shadowOf(activity).lastRequestedPermission
        // The record read before the first tap may be null, so only identity is compared here.
        assertNotSame(atStart, first)
        assertArrayEquals(arrayOf(CAMERA), first.requestedPermissions)
        activity.onRequestPermissionsResult(first.requestCode, arrayOf(CAMERA), intArrayOf(PERMISSION_DENIED))

        // The shadow package manager now reports that a rationale should be shown for the camera
        // permission.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(CAMERA, true)
        button.performClick()
        // The record is still the same object, so this tap made no request and opened the
        // rationale dialog instead.
        assertSame(first, shadowOf(activity).lastRequestedPermission)
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs work posted by the dialog click, so the second request
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val second = shadowOf(activity).lastRequestedPermission
        assertNotSame(first, second)

        // Granting on the application shadow is what makes later permission checks pass; the
        // result callback alone does not change the checked state.
        shadowOf(activity.application).grantPermissions(CAMERA)
        activity.onRequestPermissionsResult(second.requestCode, arrayOf(CAMERA), intArrayOf(PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<View>(R.id.permissionButton).performClick()
        // With the permission held, the tap leaves the last request unchanged.
        assertSame(second, shadowOf(activity).lastRequestedPermission)
    }
}
