/*
 * Runs one click action per kind. Kind 0 goes back from the theme screen. Kind 1 shares a 200 by
 * 200 barcode image as PNG. Kind 2 saves barcode text, asking for storage permission when needed.
 * Kind 3 toggles a switch, and any other kind opens barcode creation preset to an email QR code.
 * The target is cast to the screen type each kind expects.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.example.barcodegenerator.feature.barcode.save.SaveBarcodeAsTextActivity
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import com.example.barcodegenerator.feature.tabs.create.qr.CreateQrCodeAllActivity
import com.example.barcodegenerator.feature.tabs.settings.theme.ChooseThemeActivity
import app.barcode.schema.BarcodeSchema
import app.barcode.history.BarcodeEncoder
import image.BarcodeShareUtils
import common.ErrorDialogs

// One click listener shared by several screens; kind selects the action.
class ClickActionListener(
	val target: KeyEvent.Callback,
	val kind: Int
) : View.OnClickListener {

	override fun onClick(view: View) {
		when (kind) {
			0 -> (target as ChooseThemeActivity).onBackClicked()
			1 -> (target as BarcodeActivity).run {
				// A failed render or save is reported to T1.e_2.a().b and shown in a dialog. The
				// click then returns without sharing anything.
				val uri: Uri = try {
					BarcodeShareUtils.saveImageToCache(this, BarcodeEncoder.renderBitmapDefault(barcodeForImage(), 200, 200, 1), barcodeForFile())
				} catch (e: Exception) {
					T1.e_2.a().b(e)
					ErrorDialogs.showError(this, e)
					return
				}

				val shareIntent = Intent(Intent.ACTION_SEND).apply {
					type = "image/png"
					putExtra(Intent.EXTRA_STREAM, uri)
					// The grant lets the receiving app read the cached image through the content
					// URI.
					addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				}
				launchIntent(shareIntent)
			}
			2 -> (target as SaveBarcodeAsTextActivity).run {
				// Android R and later save directly; older versions need WRITE_EXTERNAL_STORAGE
				// first and otherwise start the requester.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					saveToFile()
				} else if (app.permission.PermissionUtils.hasPermission(
						this,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE
					)
				) {
					saveToFile()
				} else {
					permissionWriteExtStorageRequester.b()
				}
			}
			3 -> (target as SwitchCompat).toggle()
			else -> (target as CreateQrCodeAllActivity).run {
				val schema = BarcodeSchema.EMAIL
				val format = com.google.zxing.BarcodeFormat.QR_CODE
				startActivity(
					Intent(
						this,
						CreateBarcodeActivity::class.java
					).apply {
						// Formats and schemas travel as enum ordinals, so the receiver must decode
						// them with the same enum order; the default text is an explicit null.
						putExtra("BARCODE_FORMAT_KEY", format.ordinal)
						putExtra("BARCODE_SCHEMA_KEY", schema.ordinal)
						putExtra("DEFAULT_TEXT_KEY", null as String?)
					}
				)
			}
		}
	}
}
