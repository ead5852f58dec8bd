/*
 * Declares one call that emits the order list once.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.domain.models.Order

interface OrdersRepository{
    fun loadOrders(): Single<List<Order>>
}
