/*
 * Wraps the address-related AddressApi calls in a lookup of the stored access token: getToken()
 * emits it, flatMap passes it through toBearerToken() as the header argument, and the API's Single
 * supplies the result. Nothing is requested until the returned Single is subscribed, and if the
 * token lookup fails, that error reaches the subscriber without any request being sent.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.data.models.address.AddressModelItem
import ralranor.studia3d.com.tdmodels.data.models.address.PickupModel
import ralranor.studia3d.com.tdmodels.data.models.addresslist.Root2DTOITEM
import ralranor.studia3d.com.tdmodels.data.models.city.CityDTOItem
import ralranor.studia3d.com.tdmodels.data.models.pickup.PickUpDTOItem
import ralranor.studia3d.com.tdmodels.data.network.AddressApi
import ralranor.studia3d.com.tdmodels.domain.repositories.AddressRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken

class AddressRepositoryImpl(
    private val addressApi: AddressApi,
    private val tokensRepository: TokensRepository
) : AddressRepository {

    /**
     * Differs from getPickupRu only in the API endpoint it calls; both yield a PickupModel.
     */
    override fun getPickupEu(): Single<PickupModel> {
        return tokensRepository.getToken()
            .flatMap { addressApi.loadPickupEu(it.toBearerToken()) }
    }

    override fun getPickupRu(): Single<PickupModel> {
        return tokensRepository.getToken()
            .flatMap { addressApi.loadPickupRu(it.toBearerToken()) }
    }

    override fun getCityList(): Single<List<CityDTOItem>> {
        return tokensRepository.getToken()
            .flatMap {addressApi.loadCityList(it.toBearerToken()) }
    }

    /**
     * The address text goes to the API exactly as given, with no trimming or validation here.
     */
    override fun getCityByAddress(address: String): Single<List<AddressModelItem>> {
        return tokensRepository.getToken()
            .flatMap{addressApi.loadAddressfromString(it.toBearerToken(), address) }
    }

    /**
     * Uses the same token-then-request chain as getCityByAddress, but returns the address-list
     * DTOs instead.
     */
    override fun loadAddressList(address: String): Single<List<Root2DTOITEM>> {
        return tokensRepository.getToken()
            .flatMap{ addressApi.loadAddressList(it.toBearerToken(), address) }
    }



    override fun getPickUpList(id: String): Single<List<PickUpDTOItem>> {
        return tokensRepository.getToken()
            .flatMap{ addressApi.loadPickUpList(it.toBearerToken(), id) }
    }

}
