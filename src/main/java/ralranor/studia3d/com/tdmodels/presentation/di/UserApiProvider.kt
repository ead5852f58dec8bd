/*
 * Makes the UserApi service for Kodein by asking the bound Retrofit instance to create its
 * implementation.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.UserApi

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

import retrofit2.Retrofit

internal object UserApiProvider {

    operator fun invoke(provider: NoArgBindingKodein<*>): UserApi {
        return provider.instance<Retrofit>().create(UserApi::class.java)
    }
}
