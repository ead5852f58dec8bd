/*
 * Type token for Retrofit that DevicesApiProvider passes to its container lookup.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import org.kodein.di.TypeReference

import retrofit2.Retrofit

class DevicesApiRetrofitType : TypeReference<Retrofit>()
