/*
 * Models one news or notification entry; Serializable, so it can be passed through Java
 * serialization as a whole.
 */
package ralranor.studia3d.com.tdmodels.domain.models

import java.io.Serializable

/**
 * Only id, type, notificationservicetype, content and caption are required; the rest default to
 * url "", readed 0, changed false and id_inner -1.
 */
data class NewsData(var id: Int,

                    var type: Int,
                    val notificationservicetype: Int,
                    val content: String,
                    val caption: String,
                    val url: String = "",
                    var readed: Int = 0,
                    var changed: Boolean = false,
                    var id_inner: Int = -1
                    ) : Serializable
