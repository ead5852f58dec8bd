/*
 * Wraps a Completable so that an error accepted by isUnauthorized triggers one token refresh and
 * then a fresh subscription to the original source. Errors from the refresh or the retry are not
 * retried again. A RefreshTokenException reaching the end logs the user out and opens the splash
 * screen, and the error still passes downstream.
 */
package ralranor.studia3d.com.tdmodels.presentation.tools

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer

import org.kodein.di.generic.instance

import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.domain.models.RefreshTokenException
import ralranor.studia3d.com.tdmodels.presentation.TdApplication
import ralranor.studia3d.com.tdmodels.presentation.di.kodein

internal class RefreshCompletableTransformer : CompletableTransformer {

    private val interactor: AuthInteractor by kodein.instance()

    override fun apply(upstream: Completable): CompletableSource {
        // Resubscribing runs the upstream work a second time.
        return upstream
                .onErrorResumeNext { throwable ->
                    if (throwable.isUnauthorized()) {
                        interactor.refreshToken()
                                .andThen(upstream)
                    } else {
                        // Other errors pass through unchanged.
                        Completable.error(throwable)
                    }
                }
                .doOnError { throwable ->
                    if (throwable is RefreshTokenException) {
                        // Logout happens before toSplash, so the splash screen starts with the
                        // session already cleared.
                        interactor.logout()
                        TdApplication.instance.toSplash()
                    }
                }
    }
}
