/*
 * Loads the list of orders from OrdersRepository and returns its Single unchanged, with no
 * filtering or caching here.
 */
package ralranor.studia3d.com.tdmodels.domain.interactors

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.domain.models.Order
import ralranor.studia3d.com.tdmodels.domain.repositories.OrdersRepository

class OrdersInteractor(private val ordersRepository: OrdersRepository) {

    fun loadOrders(): Single<List<Order>> {
        return ordersRepository.loadOrders()
    }

}
