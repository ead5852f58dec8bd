/*
 * Passes a request for the memories list to MemoryRepository and returns its Single of
 * MemoryDTOItem values unchanged.
 */
package ralranor.studia3d.com.tdmodels.domain.interactors

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.memory.MemoryDTOItem
import ralranor.studia3d.com.tdmodels.domain.repositories.MemoryRepository

class MemoryInteractor(private val memoryRepository: MemoryRepository) {

    fun loadMemoriesData(): Single<List<MemoryDTOItem>> {
        return memoryRepository.loadMemoriesData()
    }

}
