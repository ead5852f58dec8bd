/*
 * Builds a DevicesRepositoryImpl for a Kodein binding from the DevicesApi and TokensRepository
 * already bound in that container.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.DevicesApi
import ralranor.studia3d.com.tdmodels.data.repositories.DevicesRepositoryImpl
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object DevicesRepositoryProvider : (NoArgBindingKodein<*>) -> DevicesRepositoryImpl {
    override fun invoke(kodein: NoArgBindingKodein<*>): DevicesRepositoryImpl {
        // The API goes first and the token repository second, and every invoke resolves both
        // again.
        return DevicesRepositoryImpl(kodein.instance<DevicesApi>(), kodein.instance<TokensRepository>())
    }
}
