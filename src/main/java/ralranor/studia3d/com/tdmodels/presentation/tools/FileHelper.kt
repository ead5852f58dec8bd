package ralranor.studia3d.com.tdmodels.presentation.tools

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

/**
 * Files picked through the system's document picker arrive as content Uris; the screens that
 * upload them (ticket messages) need a File.
 */
object FileHelper {

    /**
     * Copies what the Uri points at into the app's cache, under the name the provider gives it,
     * and returns that file. A missing Uri or one that cannot be opened is a FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    fun getFileFromUri(context: Context, uri: Uri?): File {
        if (uri == null) throw FileNotFoundException("No file was picked")
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        val dir = File(context.cacheDir, "picked_files")
        dir.mkdirs()
        val file = File(dir, getFileName(context, uri))
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    /**
     * The provider's display name of a content Uri, else the last path segment; only the final
     * name part, so it cannot lead out of the folder it is used in.
     */
    fun getFileName(context: Context, uri: Uri): String {
        var name: String? = null
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) name = cursor.getString(0)
            }
        }
        val fileName = File(name ?: uri.lastPathSegment ?: "file").name
        return if (fileName.isEmpty() || fileName == "." || fileName == "..") "file" else fileName
    }
}
