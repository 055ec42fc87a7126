package image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Puts a barcode image where other apps can read it through the app's FileProvider. */
object BarcodeShareUtils {
    private const val AUTHORITY = "com.example.barcodegenerator.fileprovider"

    /** Writes [bitmap] as cache/images/[fileName].png and returns its content URI. */
    @JvmStatic
    fun saveImageToCache(context: Context, bitmap: Bitmap, fileName: String): Uri {
        val directory = File(context.cacheDir, "images").apply { mkdirs() }
        val file = File(directory, "$fileName.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(context, AUTHORITY, file)
    }
}
