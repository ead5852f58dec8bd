/*
 * Loads Instagram data and stories from SocialMediaRepository through two independent pass-through
 * calls, each returning the repository's Single list unchanged.
 */
package ralranor.studia3d.com.tdmodels.domain.interactors

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.stories.StoriesDataItem
import ralranor.studia3d.com.tdmodels.domain.models.InstagramData
import ralranor.studia3d.com.tdmodels.domain.repositories.SocialMediaRepository

class SocialMediaInteractor(private val socialMediaRepository: SocialMediaRepository) {

    fun loadInstagramData(): Single<List<InstagramData>> {
        return socialMediaRepository.loadInstagram()
    }
    /**
     * Stories are emitted as StoriesDataItem values from the data models, not as a domain model.
     */
    fun loadStoriesData(): Single<List<StoriesDataItem>> {
        return socialMediaRepository.loadStories()
    }

}
