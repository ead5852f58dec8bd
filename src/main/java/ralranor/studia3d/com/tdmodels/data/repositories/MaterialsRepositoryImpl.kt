/*
 * Fetches materials from the network. Each call first gets a token from TokensRepository, then
 * through flatMap calls MaterialsApi with it in bearer form and converts the returned items to
 * domain Material objects. If getting the token fails, the API is never called and that error
 * reaches the subscriber.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.mappers.toModel
import ralranor.studia3d.com.tdmodels.data.network.MaterialsApi
import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.domain.repositories.MaterialsRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken

class MaterialsRepositoryImpl(
        private val materialsApi: MaterialsApi,
        private val tokensRepository: TokensRepository
): MaterialsRepository {

    override fun loadMaterials(): Single<List<Material>> =
            tokensRepository.getToken()
                    .flatMap { token -> materialsApi.loadMaterials(token.toBearerToken())
                            .map { listItems ->  listItems.map { it.toModel()} } }

    /**
     * The numeric id is passed to the API as its decimal string.
     */
    override fun loadMaterial(id: Int): Single<Material> =
            tokensRepository.getToken()
                    .flatMap { token -> materialsApi.loadMaterial(token.toBearerToken(), id.toString())
                            .map { it.toModel() } }

}
