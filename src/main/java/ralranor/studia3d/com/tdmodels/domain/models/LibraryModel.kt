/*
 * Serializable record of one library item; id and pathPreview may be null, while size and addDate
 * are kept as strings.
 */
package ralranor.studia3d.com.tdmodels.domain.models

import java.io.Serializable

data class LibraryModel (

    val id: Long?, var path: String, var pathPreview: String?, var name: String,
    val format:String,val size:String, val addDate: String): Serializable
