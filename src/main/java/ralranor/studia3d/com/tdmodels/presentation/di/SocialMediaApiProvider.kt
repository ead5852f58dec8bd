/*
 * Creates the SocialMediaApi client by asking the Retrofit instance bound in Kodein to generate an
 * implementation of the interface.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.SocialMediaApi
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance
import retrofit2.Retrofit

internal object SocialMediaApiProvider {

    operator fun invoke(provider: NoArgBindingKodein<*>): SocialMediaApi {
        return provider.instance<Retrofit>().create(SocialMediaApi::class.java)
    }
}
