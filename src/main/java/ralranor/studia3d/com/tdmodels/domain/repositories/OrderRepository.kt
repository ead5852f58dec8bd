/*
 * Declares order operations: pricing from OrderParams, creation with an address and status, status
 * patches, payment requests and repeats. The last three are keyed by a String order id.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import io.reactivex.Completable
import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.data.mappers.OrderStatus
import ralranor.studia3d.com.tdmodels.data.models.ConfirmationPrice
import ralranor.studia3d.com.tdmodels.data.models.OrderDTO
import ralranor.studia3d.com.tdmodels.data.models.getprice.OrderPrice
import ralranor.studia3d.com.tdmodels.data.models.payment.PaymentModel
import ralranor.studia3d.com.tdmodels.domain.models.Address
import ralranor.studia3d.com.tdmodels.domain.models.OrderParams

interface OrderRepository {
    /**
     * Returns Unit, not an Rx type, so callers get no completion or error signal from this call.
     */
    fun createOrder(orderParams: OrderParams, address: Address, orderStatus: OrderStatus)
    fun getOrderPrice(orderParams: OrderParams): Single<OrderPrice>
    fun patchOrder(id: String, orderStatus: OrderStatus): Completable
    fun requestPayment(id: String, paymentModel: PaymentModel): Single<ConfirmationPrice>
    fun repeatOrder(id: String): Single<OrderDTO>
}
