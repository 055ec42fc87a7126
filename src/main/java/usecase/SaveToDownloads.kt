package usecase

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.barcode.model.Barcode
import java.io.File
import java.io.IOException
import java.io.OutputStream

/** The file name a barcode is saved or shared under: its name, else its format and date. */
fun Barcode.fileName(): String =
    (name?.takeIf { it.isNotBlank() } ?: "${format.name}_$date").replace(Regex("[^\\w.-]+"), "_")

/**
 * Writes a file into the public Downloads: through MediaStore from API 29, into the Downloads
 * directory below it.
 */
fun saveToDownloads(context: Context, fileName: String, mimeType: String, write: (OutputStream) -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("Unable to create $fileName")
        (resolver.openOutputStream(uri) ?: throw IOException("Unable to write $fileName")).use(write)
    } else {
        @Suppress("DEPRECATION")
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        directory.mkdirs()
        File(directory, fileName).outputStream().use(write)
    }
}
