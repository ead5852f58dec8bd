/*
 * Loads the current user's orders: it waits for the token, calls OrdersApi with it as a Bearer
 * header, and converts each returned item with toModel.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.mappers.toModel
import ralranor.studia3d.com.tdmodels.data.network.OrdersApi
import ralranor.studia3d.com.tdmodels.domain.models.Order
import ralranor.studia3d.com.tdmodels.domain.repositories.OrdersRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken

internal class OrdersRepositoryImpl(private val ordersApi: OrdersApi,
                                    private val tokensRepository: TokensRepository
) : OrdersRepository {
    /**
     * An empty server list yields an empty List, and a token error skips the API call entirely.
     */
    override fun loadOrders(): Single<List<Order>> {
        return tokensRepository.getToken().flatMap { tok ->
            ordersApi.loadOrders(tok.toBearerToken()).map { it.map { v -> v.toModel() } }
        }
    }
}
