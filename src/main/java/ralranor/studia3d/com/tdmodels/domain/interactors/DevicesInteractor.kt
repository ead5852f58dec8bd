/*
 * Forwards a device registration request to DevicesRepository and returns the resulting DevicesDTO
 * as a Single.
 */
package ralranor.studia3d.com.tdmodels.domain.interactors

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.DevicesDTO
import ralranor.studia3d.com.tdmodels.domain.repositories.DevicesRepository

class DevicesInteractor(private val devicesRepository: DevicesRepository) {

    /**
     * Every argument is nullable and is passed on in the same order, with no defaults or checks
     * here.
     */
    fun registerDevice(
        name: String?,
        registration_id: String?,
        device_id: String?,
        active: Boolean?,
        type: String?
    ): Single<DevicesDTO> {
       return devicesRepository.registerDevice(
           name,
           registration_id,
           device_id,
           active,
           type
       )
    }

}
