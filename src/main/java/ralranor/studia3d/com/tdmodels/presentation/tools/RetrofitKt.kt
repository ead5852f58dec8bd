/*
 * Assembles the Retrofit client for the server API. It uses an OkHttp client that adds a logging
 * interceptor only in debug builds, converts bodies with Gson and adapts calls to RxJava2 types.
 * The base URL is read from a string resource.
 */
@file:JvmName("RetrofitKt")

package ralranor.studia3d.com.tdmodels.presentation.tools

import android.content.Context

import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.BuildConfig
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.di.kodein

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.kodein.di.generic.instance

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

const val HOST = "https://admin.models.example/"

/**
 * Builds the Retrofit instance for the server API.
 */
fun buildRetrofit(): Retrofit {
    val settingsInteractor: Settings by kodein.instance()

    // The Kodein delegate resolves the application context lazily, on the first access when
    // getString runs below.
    val contextApplication: Context by kodein.instance()

    val builder = OkHttpClient.Builder()
    if (BuildConfig.DEBUG) {
        val loggingInterceptor = HttpLoggingInterceptor()

        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        builder.addInterceptor(loggingInterceptor)
    }

    // Retrofit.Builder.baseUrl rejects a URL whose path does not end in '/', so the server_uri
    // resource needs a trailing slash. The RxJava2 adapter lets API methods return Single and
    // similar types.
    return Retrofit.Builder()
            .baseUrl(contextApplication.getString(R.string.server_uri))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(builder.build())
            .build()
}
