/*
 * Reads the stored access token first and then uses it to call the social media API for Instagram
 * items and stories. Each request is chained with flatMap after the token Single, so a failed
 * token read reaches the subscriber and no request is sent.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.data.mappers.toModel
import ralranor.studia3d.com.tdmodels.data.models.insta.InstaDTOItem
import ralranor.studia3d.com.tdmodels.data.models.stories.StoriesDataItem
import ralranor.studia3d.com.tdmodels.data.network.SocialMediaApi
import ralranor.studia3d.com.tdmodels.domain.models.InstagramData
import ralranor.studia3d.com.tdmodels.domain.repositories.SocialMediaRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken

class SocialMediaRepositoryImpl(
    private val socialMediaApi: SocialMediaApi,
    private val tokensRepository: TokensRepository
) : SocialMediaRepository {

    override fun loadInstagram(): Single<List<InstagramData>> {
        return tokensRepository.getToken()
            .flatMap { token ->
                socialMediaApi.loadInstagram(token.toBearerToken())
                    .map { list: List<InstaDTOItem> ->
                        list.map { it.toModel() }
                    }
            }
    }

    /**
     * Unlike loadInstagram, the stories are passed through as StoriesDataItem DTOs with no mapping
     * to a domain model.
     */
    override fun loadStories(): Single<List<StoriesDataItem>> {
        return tokensRepository.getToken()
            .flatMap { token ->
                socialMediaApi.loadStories(token.toBearerToken())
            }
    }
}
