package permission

import android.content.DialogInterface
import com.zipoapps.permissions.PermissionRequester

// The rationale dialog's button: asks Android for the requester's permission.
class PermissionAction(val requester: PermissionRequester) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = requester.request()
}
