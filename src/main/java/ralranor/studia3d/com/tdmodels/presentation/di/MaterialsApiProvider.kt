/*
 * Creates the MaterialsApi client by asking the Retrofit instance bound in Kodein to generate an
 * implementation of the interface.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.MaterialsApi
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance
import retrofit2.Retrofit

internal object MaterialsApiProvider {

    operator fun invoke(provider: NoArgBindingKodein<*>): MaterialsApi {
        return provider.instance<Retrofit>().create(MaterialsApi::class.java)
    }
}
