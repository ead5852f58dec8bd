/*
 * Gives a Maybe one retry after a token refresh when isUnauthorized accepts its error. The refresh
 * Completable runs first, and andThen then resubscribes to the same upstream, repeating its work.
 * Failures of that second attempt are not retried. A RefreshTokenException reaching doOnError logs
 * out and opens the splash screen, and the error still reaches the subscriber.
 */
package ralranor.studia3d.com.tdmodels.presentation.tools

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer

import org.kodein.di.generic.instance

import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.domain.models.RefreshTokenException
import ralranor.studia3d.com.tdmodels.presentation.TdApplication
import ralranor.studia3d.com.tdmodels.presentation.di.kodein

internal class RefreshMaybeTransformer<T> : MaybeTransformer<T, T> {

    private val interactor: AuthInteractor by kodein.instance()

    override fun apply(upstream: Maybe<T>): MaybeSource<T> {
        return upstream
                .onErrorResumeNext { throwable: Throwable ->
                    if (throwable.isUnauthorized()) {
                        interactor.refreshToken()
                                .andThen(upstream)
                    } else {
                        // Errors that are not about authorization skip the refresh entirely.
                        Maybe.error(throwable)
                    }
                }
                .doOnError { throwable ->
                    if (throwable is RefreshTokenException) {
                        // Only RefreshTokenException ends the session; other errors leave it
                        // intact.
                        interactor.logout()
                        TdApplication.instance.toSplash()
                    }
                }
    }

}
