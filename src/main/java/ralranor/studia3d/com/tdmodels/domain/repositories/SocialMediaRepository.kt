/*
 * Declares two independent loads, stories and Instagram data, each emitting its whole list once.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.data.models.stories.StoriesDataItem
import ralranor.studia3d.com.tdmodels.domain.models.InstagramData

interface SocialMediaRepository {
    fun loadStories(): Single<List<StoriesDataItem>>
    fun loadInstagram(): Single<List<InstagramData>>
}
