/*
 * Creates the MessagesApi client by letting the Retrofit instance bound in Kodein generate an
 * implementation of the interface.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.MessagesApi
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance
import retrofit2.Retrofit

internal object MessagesApiProvider {

    operator fun invoke(provider: NoArgBindingKodein<*>): MessagesApi {
        return provider.instance<Retrofit>().create(MessagesApi::class.java)
    }
}
