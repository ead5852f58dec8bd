/*
 * Declares storage operations for LibraryModel records keyed by a Long id.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.domain.models.LibraryModel

interface LibraryModelRepository {
    /**
     * Returns a Flowable rather than a Single, so one subscription can receive the list more than
     * once.
     */
    fun getAll(): Flowable<List<LibraryModel>>
    fun get(id: Long): Single<LibraryModel>
    fun getLast(): Single<LibraryModel>
    fun add(model: LibraryModel): Completable
    fun update(model: LibraryModel): Completable
    /**
     * Changes one field by id, like updatePathFile, instead of passing a whole model to update.
     */
    fun updatePreviewImage(id: Long, previewPath: String): Completable
    fun updatePathFile(id: Long, pathFile: String): Completable
    fun remove(model: LibraryModel): Completable
    fun removeAll(models: List<LibraryModel>): Completable
}
