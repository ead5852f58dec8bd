/*
 * Wraps a Single so an unauthorized failure triggers a token refresh followed by one new
 * subscription to the source. If the refresh throws RefreshTokenException, the session is cleared
 * and the app returns to the splash screen, while the error still reaches the subscriber.
 */
package ralranor.studia3d.com.tdmodels.presentation.tools

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.domain.models.RefreshTokenException
import ralranor.studia3d.com.tdmodels.presentation.TdApplication
import ralranor.studia3d.com.tdmodels.presentation.di.kodein

import org.kodein.di.generic.instance

/**
 * Refreshes the auth token and retries the stream on unauthorized errors;
 * logs out and returns to the splash screen if the refresh fails.
 */
internal class RefreshSingleTransformer<T> : SingleTransformer<T, T> {

    private val interactor: AuthInteractor by kodein.instance()

    /**
     * The retried upstream inside andThen is not wrapped by this onErrorResumeNext, so a second
     * unauthorized error goes straight downstream instead of looping.
     */
    override fun apply(upstream: Single<T>): SingleSource<T> = upstream
            .onErrorResumeNext {
                if (it.isUnauthorized()) {
                    interactor.refreshToken()
                            .andThen(upstream)
                } else {
                    Single.error(it)
                }
            }
            .doOnError {
                // Runs only as a side effect; the error still propagates to the subscriber after
                // logout.
                if (it is RefreshTokenException) {
                    interactor.logout()

                    TdApplication.instance.toSplash()
                }
            }
}
