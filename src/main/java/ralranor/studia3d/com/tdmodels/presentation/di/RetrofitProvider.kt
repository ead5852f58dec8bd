/*
 * Supplies Retrofit to a simple Kodein binding by calling buildRetrofit on each invoke, without
 * using the container argument.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.presentation.tools.buildRetrofit

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import retrofit2.Retrofit

internal object RetrofitProvider : (NoArgSimpleBindingKodein<*>) -> Retrofit {

    override fun invoke(dkodein: NoArgSimpleBindingKodein<*>): Retrofit = buildRetrofit()
}
