/*
 * Plays two separate roles from one context. As a SQLite open-helper factory, it hands the
 * configuration to WorkDatabase.Companion.a. As a toolbar menu listener, it drives the file-scan
 * screen's choose-image and rotate actions. For that second role, context must be a
 * ScanBarcodeFromFileActivity.
 */
package app.callbacks

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.tabs.scan.file.ScanBarcodeFromFileActivity
import com.isseiaoki.simplecropview.CropImageView

class ToolbarMenuListener(val context: Context) : Toolbar.OnMenuItemClickListener, SupportSQLiteOpenHelper.Factory {
    public override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WorkDatabase.Companion.a(context, configuration)
    }

    public override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = context as ScanBarcodeFromFileActivity
        when (item.getItemId()) {
            R.id.action_choose_image -> activity.chooseImage(13, null)
            // Rotate left turns the crop view by -90 degrees, and rotate right by +90.
            R.id.action_rotate_left -> activity.binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D)
            R.id.action_rotate_right -> activity.binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
        }
        // Returns true even for ids that match no branch, so every menu click counts as handled.
        return true
    }
}
