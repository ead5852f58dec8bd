package ralranor.studia3d.com.tdmodels.data.database.librarymodel

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

/**
 * The "models" table. Calls are blocking except [all], which Room re-emits on every change;
 * LibraryModelRepositoryImpl runs them inside Rx callables.
 */
@Dao
interface LibraryModelDao {

    @get:Query("SELECT * FROM models ORDER BY id")
    val all: Flowable<List<LibraryModelDBO>>

    /** The most recently added row. */
    @get:Query("SELECT * FROM models ORDER BY id DESC LIMIT 1")
    val lastElement: LibraryModelDBO

    @Query("SELECT * FROM models WHERE id = :id")
    fun getById(id: Long): LibraryModelDBO

    @Insert
    fun insert(model: LibraryModelDBO): Long

    @Update
    fun update(model: LibraryModelDBO)

    @Query("UPDATE models SET pathPreview = :previewPath WHERE id = :id")
    fun updatePreview(id: Long, previewPath: String)

    @Query("UPDATE models SET path = :pathFile WHERE id = :id")
    fun updatePathFiles(id: Long, pathFile: String)

    @Delete
    fun delete(model: LibraryModelDBO)

    @Delete
    fun deleteAll(models: List<LibraryModelDBO>)
}
