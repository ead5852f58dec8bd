/*
 * Supplies an AddressApi to a Kodein binding: it fetches the untagged Retrofit from the container
 * and has Retrofit create an implementation of the interface.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.AddressApi

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

import retrofit2.Retrofit

internal object AddressApiProvider : (NoArgBindingKodein<*>) -> AddressApi {

    override fun invoke(dkodein: NoArgBindingKodein<*>): AddressApi =
            dkodein.dkodein.Instance<Retrofit>(TT(AddressApiRetrofitType()), null).create(AddressApi::class.java)
}
