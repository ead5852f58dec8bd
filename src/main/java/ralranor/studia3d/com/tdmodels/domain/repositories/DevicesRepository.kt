/*
 * Declares device registration: every parameter may be null, and the resulting DevicesDTO is
 * emitted once.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.data.models.DevicesDTO

interface DevicesRepository {
    fun registerDevice(
        name: String?,
        registration_id: String?,
        device_id: String?,
        active: Boolean?,
        type: String?
    ): Single<DevicesDTO>

}
