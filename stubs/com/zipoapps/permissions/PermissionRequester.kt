package com.zipoapps.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

// Stands in for the premium SDK's permission requester: asks for one permission over the Activity
// Result API; create it in the activity's field initialiser.
class PermissionRequester(private val activity: AppCompatActivity, permission: String) {
    val c: Context = activity
    val e: String = permission
    private var granted: (() -> Unit)? = null
    private var denied: ((PermissionRequester) -> Unit)? = null
    private var rationale: ((PermissionRequester) -> Any)? = null
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) granted?.invoke() else denied?.invoke(this)
    }

    fun onGranted(action: () -> Unit) = apply { granted = action }
    fun onDenied(action: (PermissionRequester) -> Unit) = apply { denied = action }
    fun onRationale(action: (PermissionRequester) -> Any) = apply { rationale = action }

    /** Granted already: onGranted. Android says to explain first: onRationale (else asks). Otherwise asks. */
    fun b() {
        when {
            ContextCompat.checkSelfPermission(c, e) == PackageManager.PERMISSION_GRANTED -> granted?.invoke()
            ActivityCompat.shouldShowRequestPermissionRationale(activity, e) -> rationale?.invoke(this) ?: request()
            else -> request()
        }
    }

    /** Asks Android for the permission; the answer runs onGranted or onDenied. */
    fun request() = launcher.launch(e)
}
