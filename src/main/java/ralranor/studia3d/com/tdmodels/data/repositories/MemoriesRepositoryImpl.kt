/*
 * Loads memory data from MemoriesApi after getting a token from TokensRepository and passing it in
 * bearer form. The items are returned as MemoryDTOItem without mapping to domain models. A token
 * error ends the Single before any request is made.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.memory.MemoryDTOItem
import ralranor.studia3d.com.tdmodels.data.network.MemoriesApi
import ralranor.studia3d.com.tdmodels.domain.repositories.MemoryRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken

class MemoriesRepositoryImpl(
        private val memoriesApi: MemoriesApi,
        private val tokensRepository: TokensRepository
): MemoryRepository {
    override fun loadMemoriesData(): Single<List<MemoryDTOItem>> = tokensRepository.getToken()
            .flatMap { token ->
                memoriesApi.loadMemoriesData(token.toBearerToken())

    }
}
