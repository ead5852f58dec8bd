/*
 * Supplies a DevicesApi to a Kodein binding: it fetches the untagged Retrofit from the container
 * and has Retrofit create an implementation of the interface.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.DevicesApi

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

import retrofit2.Retrofit

internal object DevicesApiProvider : (NoArgBindingKodein<*>) -> DevicesApi {

    override fun invoke(dkodein: NoArgBindingKodein<*>): DevicesApi =
            dkodein.dkodein.Instance<Retrofit>(TT(DevicesApiRetrofitType()), null).create(DevicesApi::class.java)
}
