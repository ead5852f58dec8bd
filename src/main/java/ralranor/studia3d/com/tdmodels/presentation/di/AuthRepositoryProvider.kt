/*
 * Builds an AuthRepositoryImpl from a Kodein binding context, taking the AuthApi and
 * TokensRepository it needs from the same container.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.AuthApi
import ralranor.studia3d.com.tdmodels.data.repositories.AuthRepositoryImpl
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object AuthRepositoryProvider {

    operator fun invoke(provider: NoArgBindingKodein<*>): AuthRepositoryImpl {
        val api = provider.instance<AuthApi>()
        // Both dependencies must already be bound in the container when this provider runs.
        return AuthRepositoryImpl(api, provider.instance<TokensRepository>())
    }
}
