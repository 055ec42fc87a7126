/*
 * Shows an error in an alert dialog with a title and an OK button that only closes it, starting
 * from either a Context or a Fragment.
 */
package common

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.example.barcodegenerator.R

/** Shows what went wrong in a plain dialog. */
object ErrorDialogs {
    @JvmStatic
    fun showError(context: Context, error: Throwable?) {
        // The message falls back to toString when the error has none; a null error gives a dialog
        // with only the title.
        AlertDialog.Builder(context)
            .setTitle(R.string.error_title)
            .setMessage(error?.message ?: error?.toString())
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * requireContext throws if the fragment is not attached, so this must be called while the
     * fragment is added.
     */
    @JvmStatic
    fun showError(fragment: Fragment, error: Throwable?) = showError(fragment.requireContext(), error)
}
