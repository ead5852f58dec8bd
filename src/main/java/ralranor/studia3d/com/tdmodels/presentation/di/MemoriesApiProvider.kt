/*
 * Creates the MemoriesApi client by letting the Retrofit instance bound in Kodein generate an
 * implementation of the interface.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.MemoriesApi
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance
import retrofit2.Retrofit

internal object MemoriesApiProvider {

    operator fun invoke(provider: NoArgBindingKodein<*>): MemoriesApi {
        return provider.instance<Retrofit>().create(MemoriesApi::class.java)
    }
}
