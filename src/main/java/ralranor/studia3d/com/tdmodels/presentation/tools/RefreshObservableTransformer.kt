/*
 * Retries an Observable once after a token refresh when isUnauthorized accepts its error. Items
 * sent before the error have already reached the subscriber, and resubscribing to upstream sends
 * them again. A failing retry is not retried. A RefreshTokenException ending the stream logs out
 * and opens the splash screen, and the error is still delivered downstream.
 */
package ralranor.studia3d.com.tdmodels.presentation.tools

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

import org.kodein.di.generic.instance

import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.domain.models.RefreshTokenException
import ralranor.studia3d.com.tdmodels.presentation.TdApplication
import ralranor.studia3d.com.tdmodels.presentation.di.kodein

internal class RefreshObservableTransformer<T> : ObservableTransformer<T, T> {

    private val interactor: AuthInteractor by kodein.instance()

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream
                .onErrorResumeNext { throwable: Throwable ->
                    if (throwable.isUnauthorized()) {
                        interactor.refreshToken()
                                .andThen(upstream)
                    } else {
                        // Other errors end the stream as they are.
                        Observable.error(throwable)
                    }
                }
                .doOnError { throwable ->
                    if (throwable is RefreshTokenException) {
                        // Logout runs before toSplash, so the new screen sees a cleared session.
                        interactor.logout()
                        TdApplication.instance.toSplash()
                    }
                }
    }
}
