/*
 * Maps rows of the Room table "models" to and from the domain LibraryModel, copying every field
 * unchanged.
 */
package ralranor.studia3d.com.tdmodels.data.database.librarymodel

import androidx.room.Entity
import androidx.room.PrimaryKey
import ralranor.studia3d.com.tdmodels.domain.models.LibraryModel

/**
 * A null id makes Room generate the key on insert.
 */
@Entity(tableName = "models")
data class LibraryModelDBO(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    val path: String,
    val pathPreview: String?,
    val name: String,
    val format: String,
    val size: String,
    val addDate: String,
)

fun LibraryModelDBO.toModel(): LibraryModel {
    return LibraryModel(
        id,
        path,
        pathPreview,
        name,
        format,
        size,
        addDate
    )
}

/**
 * Arguments are passed by position, so both constructors must keep the same field order.
 */
fun LibraryModel.toDTO(): LibraryModelDBO {
    return LibraryModelDBO(
        id,
        path,
        pathPreview,
        name,
        format,
        size,
        addDate
    )
}
