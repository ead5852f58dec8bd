package ralranor.studia3d.com.tdmodels.data.network

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.presentation.tools.FileHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.TimeUnit

/**
 * The model conversion service of the app's server: an STP (STEP) file is sent as the multipart
 * part "file" to POST api/convert/ and the STL file the server answers is stored among the app's
 * models (the FileProvider folder). Blocking: callers run it off the main thread.
 *
 * When the server refuses (the stand-in server answers 501: converting is a CAD system's job),
 * the person sees the server's message, and the call ends in an IOException, which both callers
 * handle.
 */
class ServerApi(private val context: Context?) {

    /** The converted file: a content Uri of the stored STL. */
    class StlFile(val result: Uri)

    @Throws(IOException::class, URISyntaxException::class)
    fun getStlFile(uri: Uri): StlFile {
        val context = context ?: throw IOException("No context to read the file with")
        val name = FileHelper.getFileName(context, uri)
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw FileNotFoundException(uri.toString())
        val url = URI(context.getString(R.string.server_uri)).resolve("api/convert/").toString()
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", name, bytes.toRequestBody("application/step".toMediaType()))
            .build()
        val request = Request.Builder().url(url).post(body).build()
        // converting a large model takes the server a while
        val client = OkHttpClient.Builder().readTimeout(5, TimeUnit.MINUTES).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                val message = serverMessage(response)
                showError(context, message)
                throw IOException("The server did not convert $name: ${response.code} $message")
            }
            val dir = File(context.getExternalFilesDir(null), "Ferma3D/Models")
            dir.mkdirs()
            val file = File(dir, name.substringBeforeLast('.') + ".stl")
            val answer = response.body ?: throw IOException("The server sent no file")
            answer.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            return StlFile(FileProvider.getUriForFile(context, "ralranor.studia3d.com.tdmodels.provider", file))
        }
    }

    /** The "detail" of a JSON error answer, else its text, else the status line. */
    private fun serverMessage(response: Response): String {
        val text = response.body?.string().orEmpty()
        val detail = try {
            JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject?.get("detail")?.asString
        } catch (e: Exception) {
            null
        }
        return detail ?: text.ifBlank { "HTTP ${response.code} ${response.message}" }
    }

    private fun showError(context: Context, message: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, context.getString(R.string.convert_stp_error, message), Toast.LENGTH_LONG).show()
        }
    }
}
