/*
 * Registers a device record with the server under the stored access token. The token is fetched
 * first and turned into the header with toBearerToken(), and the five arguments are packed into a
 * DevicesModel body.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.data.models.DevicesDTO
import ralranor.studia3d.com.tdmodels.data.models.devices.DevicesModel
import ralranor.studia3d.com.tdmodels.data.network.DevicesApi
import ralranor.studia3d.com.tdmodels.domain.repositories.DevicesRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken

class DevicesRepositoryImpl(private val api: DevicesApi, private val tokensRepository: TokensRepository):
    DevicesRepository {
    override fun registerDevice(
        name: String?,
        registration_id: String?,
        device_id: String?,
        active: Boolean?,
        type: String?
    ): Single<DevicesDTO> {
        return tokensRepository.getToken()
            .flatMap {
              api.registerDevices(
                it.toBearerToken(),
               DevicesModel(name, registration_id, device_id, active, type)
                )
            }
    }


}
