/*
 * Declares the RxJava contract for address lookups, cities and pickup points. Each call returns a
 * Single, so a subscriber gets exactly one result or one error per request.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.data.models.address.AddressModelItem
import ralranor.studia3d.com.tdmodels.data.models.address.PickupModel
import ralranor.studia3d.com.tdmodels.data.models.addresslist.Root2DTOITEM
import ralranor.studia3d.com.tdmodels.data.models.city.CityDTOItem
import ralranor.studia3d.com.tdmodels.data.models.pickup.PickUpDTOItem

interface AddressRepository {
    fun loadAddressList(address: String): Single<List<Root2DTOITEM>>
    fun getCityByAddress(address: String): Single<List<AddressModelItem>>
    fun getPickupRu(): Single<PickupModel>
    fun getPickupEu(): Single<PickupModel>
    fun getCityList(): Single<List<CityDTOItem>>
    /**
     * The id is passed as a String, not the Int used by other repositories here.
     */
    fun getPickUpList(id:String): Single<List<PickUpDTOItem>>
}
