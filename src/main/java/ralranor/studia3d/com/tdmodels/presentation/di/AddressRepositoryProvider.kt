/*
 * Builds an AddressRepositoryImpl for a Kodein binding from the AddressApi and TokensRepository
 * already bound in that container.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.AddressApi
import ralranor.studia3d.com.tdmodels.data.repositories.AddressRepositoryImpl
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object AddressRepositoryProvider : (NoArgBindingKodein<*>) -> AddressRepositoryImpl {
    override fun invoke(kodein: NoArgBindingKodein<*>): AddressRepositoryImpl {
        // Each invoke resolves both dependencies anew, and a missing binding for either makes this
        // call fail.
        return AddressRepositoryImpl(kodein.instance<AddressApi>(), kodein.instance<TokensRepository>())
    }
}
