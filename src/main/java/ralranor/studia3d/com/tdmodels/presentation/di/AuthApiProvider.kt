/*
 * Supplies an AuthApi to a Kodein binding by fetching the untagged Retrofit from the container and
 * having Retrofit implement the interface.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.AuthApi

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

import retrofit2.Retrofit

internal object AuthApiProvider : (NoArgBindingKodein<*>) -> AuthApi {

    override fun invoke(dkodein: NoArgBindingKodein<*>): AuthApi =
            dkodein.dkodein.Instance<Retrofit>(TT(AuthApiRetrofitType()), null).create(AuthApi::class.java)
}
