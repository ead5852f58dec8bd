/*
 * Type token for Retrofit that keeps the generic type for Kodein.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import org.kodein.di.TypeReference

import retrofit2.Retrofit

class RetrofitType : TypeReference<Retrofit>()
