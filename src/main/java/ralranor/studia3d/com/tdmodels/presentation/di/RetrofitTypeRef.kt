/*
 * Wraps Retrofit in a Kodein TypeReference subclass so its type is kept.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import org.kodein.di.TypeReference

import retrofit2.Retrofit

class RetrofitTypeRef : TypeReference<Retrofit>()
