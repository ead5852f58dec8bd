/*
 * Declares loading either all materials or one material by Int id, each emitted once.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.domain.models.Material

interface MaterialsRepository {
    fun loadMaterials(): Single<List<Material>>
    fun loadMaterial(id: Int): Single<Material>
}
