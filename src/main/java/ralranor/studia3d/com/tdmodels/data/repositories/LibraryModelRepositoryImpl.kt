/*
 * Stores and reads library models through a DAO, converting between domain models and database
 * objects with toDTO and toModel. Every method except getAll first runs a one-time seeding step.
 * That step copies three bundled sample models and their previews from assets into external
 * storage and inserts their rows. The DAO calls are wrapped in fromCallable or fromAction, so the
 * database is touched only once the returned stream is subscribed, and only after seeding
 * completes. If seeding throws, the stream ends with that error before the DAO call runs.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log

import androidx.core.content.FileProvider

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Date

import ralranor.studia3d.com.tdmodels.data.database.librarymodel.LibraryModelDBO
import ralranor.studia3d.com.tdmodels.data.database.librarymodel.LibraryModelDao
import ralranor.studia3d.com.tdmodels.data.database.librarymodel.toDTO
import ralranor.studia3d.com.tdmodels.data.database.librarymodel.toModel
import ralranor.studia3d.com.tdmodels.domain.models.LibraryModel
import ralranor.studia3d.com.tdmodels.domain.repositories.LibraryModelRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.MODEL_DATE_FORMAT

class LibraryModelRepositoryImpl(
    private val context: Context,
    private val dao: LibraryModelDao
) : LibraryModelRepository {

    /**
     * Holds the MODELS_ADDED_NEW flag that records whether the sample models have been seeded.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("library flags", Context.MODE_PRIVATE)

    override fun get(id: Long): Single<LibraryModel> {

        // andThen subscribes to the lookup only after seeding, so on a fresh install the first get
        // can already find a sample row.
        return getCheckModelsAdded()
                .andThen(Single.fromCallable { dao.getById(id).toModel() })
    }

    override fun getLast(): Single<LibraryModel> {
        return getCheckModelsAdded()
                .andThen(Single.fromCallable { dao.lastElement.toModel() })
    }

    override fun add(model: LibraryModel): Completable {
        return getCheckModelsAdded()
                .andThen(Completable.fromAction { dao.insert(model.toDTO()) })
    }

    override fun update(model: LibraryModel): Completable {
        return getCheckModelsAdded()
                .andThen(Completable.fromAction { dao.update(model.toDTO())})
    }

    override fun updatePreviewImage(id: Long, previewPath: String): Completable {
        return getCheckModelsAdded()
                .andThen(Completable.fromAction { dao.updatePreview(id = id, previewPath = previewPath)})
    }

    override fun updatePathFile(id: Long, pathFile: String): Completable {
        return getCheckModelsAdded()
                .andThen(Completable.fromAction { dao.updatePathFiles(id = id, pathFile = pathFile)})
    }

    override fun remove(model: LibraryModel): Completable {
        return getCheckModelsAdded()
                .andThen (Completable.fromAction { dao.delete(model.toDTO()) })
    }

    override fun removeAll(models: List<LibraryModel>): Completable = getCheckModelsAdded()
            .andThen( Completable.fromAction {
                // Each domain model is converted to its database object, and the whole list goes
                // to the DAO in one call.
                dao.deleteAll(models.map { it.toDTO() })
            })

    override fun getAll(): Flowable<List<LibraryModel>> {
        // Runs no seeding: it maps each list the DAO's Flowable emits, so sample rows appear here
        // only after another method of this repository has seeded them.
        return dao.all.map { list -> list.map { dtoItem -> dtoItem.toModel() } }
    }

    // On first use, copies the bundled sample models from assets and stores them in the database
    private fun getCheckModelsAdded(): Completable = Completable.defer {
        // The flag is read when the returned Completable is subscribed, so a chain of calls
        // (add, then getLast) seeds only once.
        if (!prefs.getBoolean("MODELS_ADDED_NEW", false)){
            Completable.fromAction { synchronized(prefs) {
                // Checked again under the lock because two subscriptions can both pass the outer
                // check; the second to take the lock returns here instead of inserting the rows a
                // second time.
                if (prefs.getBoolean("MODELS_ADDED_NEW", false)) return@synchronized
                // The stored path is the string form of the FileProvider content URI; if copying
                // fails, the string of Uri.EMPTY is stored and the row is still inserted.
                val pathModel = copyModel("skull_s_f.stl").toString()
                val pathPreview = copyModel("skull_s_f.png").toString()
                val date = MODEL_DATE_FORMAT.format(Date())
                dao.insert(LibraryModelDBO(null, pathModel, pathPreview, "Skull_model1", "stl", "5.2 mb", date))

                val pathModel2 = copyModel("enginerr_s_f.stl").toString()
                val pathPreview2 = copyModel("enginerr_s_f.png").toString()
                val date2 = MODEL_DATE_FORMAT.format(Date())
                dao.insert(LibraryModelDBO(null, pathModel2, pathPreview2, "Engineer_model3", "stl", "10.8 mb", date2))

                val pathModel3 = copyModel("cathedrail_s_f.stl").toString()
                val pathPreview3 = copyModel("cathedrail_s_f.png").toString()
                val date3 = MODEL_DATE_FORMAT.format(Date())
                dao.insert(LibraryModelDBO(null, pathModel3, pathPreview3, "Cathedral_model2", "stl", "4 mb", date3))

                // Set only after all three inserts; apply() updates the in-memory value at once,
                // so later checks see true before the disk write ends.
                prefs.edit().putBoolean("MODELS_ADDED_NEW", true).apply()
            } }
        } else {
            Completable.complete()
        }
    }

    private fun copyModel(filename: String): Uri {
        var out: OutputStream? = null
        var inputStream: InputStream? = null
        var pathTo: Uri = Uri.EMPTY
        // Files go to Ferma3D/Models under the app-specific external files directory; an existing
        // file with the same name is overwritten.
        val pathToM = "${context.getExternalFilesDir(null)?.absolutePath}/Ferma3D/Models/"
        val dir = File(pathToM)

        if (!dir.exists()) {
            dir.mkdirs()
        }
            val fullName = "$pathToM$filename"

            val fTo = File(fullName)
            try {
                inputStream = context.assets.open(filename)
                out = FileOutputStream(fTo)
                val buf = ByteArray(1024)
                var len: Int
                len = inputStream.read(buf)
                // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is
                // written as 1024, 1024 and 452 bytes.
                while (len > 0){
                    out.write(buf, 0, len)
                    len = inputStream.read(buf)
                }
                inputStream.close()
                out.close()
                pathTo = FileProvider.getUriForFile(context, "ralranor.studia3d.com.tdmodels.provider", fTo)
            } catch (fe: FileNotFoundException){
                Log.d("228_", "filenotfoundexception")
            } catch (e: IOException){
                Log.d("228_", "IOE")
            } finally {
                // Closes the streams when an exception skipped the closes above; errors while
                // closing are ignored.
                try { inputStream?.close() } catch (e: IOException) { }
                try { out?.close() } catch (e: IOException) { }
            }
        return pathTo
    }

}
