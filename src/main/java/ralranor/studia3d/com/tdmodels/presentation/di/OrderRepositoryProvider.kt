/*
 * Builds an OrderRepositoryImpl from three untagged container lookups, made in constructor order:
 * an Android Context, the OrderApi and a TokensRepository. Each invoke call repeats all three
 * lookups.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.repositories.OrderRepositoryImpl

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object OrderRepositoryProvider : (NoArgBindingKodein<*>) -> OrderRepositoryImpl {

    override fun invoke(dkodein: NoArgBindingKodein<*>): OrderRepositoryImpl {
        return OrderRepositoryImpl(
                dkodein.dkodein.Instance(TT(OrderContextType()), null),
                dkodein.dkodein.Instance(TT(OrderApiType()), null),
                dkodein.dkodein.Instance(TT(OrderTokensRepositoryType()), null))
    }
}
