/*
 * Builds a TicketsRepositoryImpl for a Kodein binding from the TicketsApi and TokensRepository
 * already bound in that container.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.TicketsApi
import ralranor.studia3d.com.tdmodels.data.repositories.TicketsRepositoryImpl
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object TicketsRepositoryProvider : (NoArgBindingKodein<*>) -> TicketsRepositoryImpl {
    override fun invoke(kodein: NoArgBindingKodein<*>): TicketsRepositoryImpl {
        // Both are resolved on every invoke, and an absent binding for either makes construction
        // fail.
        return TicketsRepositoryImpl(kodein.instance<TicketsApi>(), kodein.instance<TokensRepository>())
    }
}
