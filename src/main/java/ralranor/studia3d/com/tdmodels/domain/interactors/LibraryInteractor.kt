/*
 * Manages the stored library of 3D model files through LibraryModelRepository. addFile builds a
 * LibraryModel from a file path and name and stores it, and every other method is a direct
 * pass-through to the repository.
 */
package ralranor.studia3d.com.tdmodels.domain.interactors

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.Date

import ralranor.studia3d.com.tdmodels.domain.models.LibraryModel
import ralranor.studia3d.com.tdmodels.domain.repositories.LibraryModelRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.MODEL_DATE_FORMAT

class LibraryInteractor(private val repo: LibraryModelRepository) {

    /**
     * Nothing runs until subscription. After repo.add completes, the Single emits repo.getLast()
     * rather than the object built here.
     */
    fun addFile(path: String, name: String, size: String): Single<LibraryModel> {
        return Single.fromCallable {
            val endPos: Int
            // The extension is matched without regard to case, but the kept name keeps its
            // original case. For example, "Cube.STL" gives endPos 4, name "Cube" and format
            // ".stl". "part.3mf" has no ".null", so endPos is 8, the whole name is kept and the
            // format is ".null".
            val format = when {
                name.toLowerCase().endsWith(".obj") -> {
                    endPos = name.toLowerCase().lastIndexOf(".obj")
                    ".obj"
                }
                name.toLowerCase().endsWith(".stl") -> {
                    endPos = name.toLowerCase().lastIndexOf(".stl")
                    ".stl"
                }
                else -> {
                    endPos = name.toLowerCase().lastIndexOf(".null").let { if (it >= 0) it else name.length }
                    ".null"
                }
            }
            val nameF = name.substring(0, endPos)
            // The date is taken at subscription time and formatted with MODEL_DATE_FORMAT.
            val currentDate = MODEL_DATE_FORMAT.format(Date())
            LibraryModel(
                id = null,
                path = path,
                pathPreview = null,
                name = nameF,
                format = format,
                size = size,
                addDate = currentDate
            )
        }.flatMap { model ->
            repo.add(model).andThen(repo.getLast())
        }
    }

    fun watchAll(): Flowable<List<LibraryModel>> {
        return repo.getAll()
    }

    fun remove(item: LibraryModel): Completable {
        return repo.remove(item)
    }

    /**
     * This overload takes a list and calls repo.removeAll, while the single-item overload calls
     * repo.remove.
     */
    fun remove(list: List<LibraryModel>): Completable {
        return repo.removeAll(list)
    }

    fun getById(id: Long): Single<LibraryModel> {
        return repo.get(id)
    }

    fun lastItem(): Single<LibraryModel> {
        return repo.getLast()
    }

    fun update(model: LibraryModel): Completable {
        return repo.update(model)
    }

    fun updatePreview(id: Long, previewPath: String): Completable {
        return repo.updatePreviewImage(id, previewPath)
    }

    fun updatePathFile(id: Long, path: String): Completable {
        return repo.updatePathFile(id, path)
    }

}
