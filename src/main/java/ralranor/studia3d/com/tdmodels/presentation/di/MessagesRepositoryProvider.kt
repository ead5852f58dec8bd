/*
 * Builds a MessagesRepositoryImpl for a Kodein binding; unlike the other API-backed repositories
 * here, it also takes the UserRepository besides its API and the TokensRepository.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.MessagesApi
import ralranor.studia3d.com.tdmodels.data.repositories.MessagesRepositoryImpl
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.UserRepository
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object MessagesRepositoryProvider : (NoArgBindingKodein<*>) -> MessagesRepositoryImpl {
    override fun invoke(kodein: NoArgBindingKodein<*>): MessagesRepositoryImpl {
        // The order MessagesApi, then UserRepository, then TokensRepository matches the
        // constructor's parameters.
        return MessagesRepositoryImpl(kodein.instance<MessagesApi>(), kodein.instance<UserRepository>(), kodein.instance<TokensRepository>())
    }
}
