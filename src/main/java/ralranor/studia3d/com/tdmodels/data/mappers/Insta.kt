/*
 * Converts an Instagram feed item into InstagramData, keeping only its id, image640 and url
 * fields.
 */
package ralranor.studia3d.com.tdmodels.data.mappers

import ralranor.studia3d.com.tdmodels.data.models.insta.InstaDTOItem
import ralranor.studia3d.com.tdmodels.domain.models.InstagramData

fun InstaDTOItem.toModel(): InstagramData{
    return InstagramData(id, image640, url)
}
