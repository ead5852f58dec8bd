/*
 * Makes the NewsApi service for Kodein by asking the bound Retrofit instance to create its
 * implementation.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.NewsApi

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

import retrofit2.Retrofit

internal object NewsApiProvider {

    operator fun invoke(provider: NoArgBindingKodein<*>): NewsApi {
        return provider.instance<Retrofit>().create(NewsApi::class.java)
    }
}
