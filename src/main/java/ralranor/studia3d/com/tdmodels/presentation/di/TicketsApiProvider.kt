/*
 * Makes the TicketsApi service for Kodein by asking the bound Retrofit instance to create its
 * implementation.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.TicketsApi

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

import retrofit2.Retrofit

internal object TicketsApiProvider {

    operator fun invoke(provider: NoArgBindingKodein<*>): TicketsApi {
        return provider.instance<Retrofit>().create(TicketsApi::class.java)
    }
}
