/*
 * Backs the order flow with three repositories. Materials come from MaterialsRepository. Orders
 * are priced, created, repeated, patched and paid through OrderRepository. Pickup points and
 * cities come from AddressRepository. Each method is a single repository call with its arguments
 * passed unchanged, and no state is kept here.
 */
package ralranor.studia3d.com.tdmodels.domain.interactors

import io.reactivex.Completable
import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.mappers.OrderStatus
import ralranor.studia3d.com.tdmodels.data.models.ConfirmationPrice
import ralranor.studia3d.com.tdmodels.data.models.OrderDTO
import ralranor.studia3d.com.tdmodels.data.models.address.PickupModel
import ralranor.studia3d.com.tdmodels.data.models.city.CityDTOItem
import ralranor.studia3d.com.tdmodels.data.models.getprice.OrderPrice
import ralranor.studia3d.com.tdmodels.data.models.payment.PaymentModel
import ralranor.studia3d.com.tdmodels.data.models.pickup.PickUpDTOItem
import ralranor.studia3d.com.tdmodels.domain.models.Address
import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.domain.models.Order
import ralranor.studia3d.com.tdmodels.domain.models.OrderParams
import ralranor.studia3d.com.tdmodels.domain.repositories.AddressRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.MaterialsRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.OrderRepository

class OrderInteractor(
    private val orderRepository: OrderRepository,
    private val materialsRepository: MaterialsRepository,
    private val addressRepository: AddressRepository
) {

    fun loadMaterials(): Single<List<Material>> {
        return materialsRepository.loadMaterials()
    }

    /**
     * Returns nothing, so callers get no completion or error signal.
     */
    fun createOrder(orderParams: OrderParams, address: Address, orderStatus: OrderStatus) {
        orderRepository.createOrder(orderParams, address, orderStatus)
    }

    /**
     * idOrder is passed through unchanged.
     */
    fun repeatOrder(idOrder: String): Single<OrderDTO> {
        return orderRepository.repeatOrder(idOrder)
    }

    /**
     * Sends only the id and the new status, and the Completable reports the repository's result.
     */
    fun patchOrder(id: String, orderStatus: OrderStatus): Completable {
        return orderRepository.patchOrder(id, orderStatus)
    }

    /**
     * Takes the same OrderParams type as createOrder, so the parameters priced here can then be
     * used to create the order.
     */
    fun getOrderPrice(orderParams: OrderParams): Single<OrderPrice> {
        return orderRepository.getOrderPrice(orderParams)
    }

    /**
     * paymentModel is forwarded as is.
     */
    fun requestPayment(id: String, paymentModel: PaymentModel): Single<ConfirmationPrice> {
        return orderRepository.requestPayment(id, paymentModel)
    }

    /**
     * Only order.material is used for the lookup, so the rest of the Order has no effect on the
     * result.
     */
    fun getOrderMaterial(order: Order): Single<Material> {
        return materialsRepository.loadMaterial(order.material)
    }

    /**
     * The Eu and Ru variants call separate repository methods, but both emit a PickupModel.
     */
    fun getOrderPickupPointsEu(): Single<PickupModel> {
        return addressRepository.getPickupEu()
    }
    fun getOrderPickupPointsRu(): Single<PickupModel> {
        return addressRepository.getPickupRu()
    }
    fun getOrderCityList(): Single<List<CityDTOItem>> {
        return addressRepository.getCityList()
    }
    /**
     * The id string goes to the repository unchanged.
     */
    fun getPickUpList(id: String): Single<List<PickUpDTOItem>> {
        return addressRepository.getPickUpList(id)
    }
}
