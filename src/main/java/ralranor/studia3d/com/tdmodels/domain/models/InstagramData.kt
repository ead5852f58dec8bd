/*
 * Immutable, Serializable value holding an id, the image640 string and a url.
 */
package ralranor.studia3d.com.tdmodels.domain.models

import java.io.Serializable

data class InstagramData(val id:Int, val image640:String, val url:String): Serializable {

}
