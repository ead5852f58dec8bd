/*
 * Builds a UserRepositoryImpl for Kodein from the bound UserApi and TokensRepository, using the
 * simple no-arg binding context instead of the full one.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.UserApi
import ralranor.studia3d.com.tdmodels.data.repositories.UserRepositoryImpl
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object UserRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> UserRepositoryImpl {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): UserRepositoryImpl {
        // Each invoke resolves both dependencies again.
        return UserRepositoryImpl(kodein.instance<UserApi>(), kodein.instance<TokensRepository>())
    }
}
