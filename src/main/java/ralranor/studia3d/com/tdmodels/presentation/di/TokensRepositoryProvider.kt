/*
 * Builds a TokensRepositoryImpl from nothing but the container's Android Context, while the other
 * repository providers here take a TokensRepository from Kodein.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import android.content.Context
import ralranor.studia3d.com.tdmodels.data.repositories.TokensRepositoryImpl
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object TokensRepositoryProvider : (NoArgBindingKodein<*>) -> TokensRepositoryImpl {
    override fun invoke(kodein: NoArgBindingKodein<*>): TokensRepositoryImpl {
        return TokensRepositoryImpl(kodein.instance<Context>())
    }
}
