/*
 * Declares one call that emits the full list of memory entries once.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.data.models.memory.MemoryDTOItem

interface MemoryRepository {
    fun loadMemoriesData(): Single<List<MemoryDTOItem>>
}
