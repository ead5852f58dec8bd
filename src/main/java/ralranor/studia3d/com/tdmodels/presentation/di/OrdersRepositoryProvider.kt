/*
 * Builds an OrdersRepositoryImpl from two untagged container lookups: the API named by
 * OrdersApiTypeRef and the TokensRepository token that OrderRepositoryProvider also uses.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.repositories.OrdersRepositoryImpl

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object OrdersRepositoryProvider : (NoArgBindingKodein<*>) -> OrdersRepositoryImpl {

    override fun invoke(dkodein: NoArgBindingKodein<*>): OrdersRepositoryImpl {
        return OrdersRepositoryImpl(
                dkodein.dkodein.Instance(TT(OrdersApiTypeRef()), null),
                dkodein.dkodein.Instance(TT(OrderTokensRepositoryType()), null))
    }
}
