/*
 * Extension functions that subscribe an Rx Single, Completable, Maybe or Observable in one call,
 * with one lambda per outcome, and return the Disposable so the caller can drop the answer. Each
 * composes its matching Refresh*Transformer first, then sets the schedulers, then subscribes. Each
 * extension has a top-level twin under an "Of" JVM name that only forwards to it. Two small
 * helpers build the Authorization header value and recognize an unauthorized HTTP failure.
 */
package ralranor.studia3d.com.tdmodels.presentation.tools

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.net.HttpURLConnection

// Each call runs on io and answers on the main thread; a 401 refreshes the token once, and a
// failed refresh logs out (the Refresh*Transformers).

fun <T> Single<T>.executeSingle(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = {}): Disposable =
    compose(RefreshSingleTransformer<T>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onSuccess, onError)

@JvmName("executeSingleOf")
fun <T> executeSingle(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = {}): Disposable =
    single.executeSingle(onSuccess, onError)

/**
 * With the default onError an error is consumed silently, but RxJava still counts it as handled
 * because an error consumer is given.
 */
fun Completable.executeCompletable(onComplete: () -> Unit, onError: (Throwable) -> Unit = {}): Disposable =
    compose(RefreshCompletableTransformer())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onComplete, onError)

@JvmName("executeCompletableOf")
fun executeCompletable(completable: Completable, onComplete: () -> Unit, onError: (Throwable) -> Unit = {}): Disposable =
    completable.executeCompletable(onComplete, onError)

/**
 * RxJava's subscribe takes onSuccess, onError, onComplete in that order, unlike this function's
 * parameters; onComplete runs only when the Maybe ends without a value.
 */
fun <T> Maybe<T>.executeMaybe(onSuccess: (T) -> Unit, onComplete: () -> Unit = {}, onError: (Throwable) -> Unit = {}): Disposable =
    compose(RefreshMaybeTransformer<T>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onSuccess, onError, onComplete)

@JvmName("executeMaybeOf")
fun <T> executeMaybe(maybe: Maybe<T>, onSuccess: (T) -> Unit, onComplete: () -> Unit = {}, onError: (Throwable) -> Unit = {}): Disposable =
    maybe.executeMaybe(onSuccess, onComplete, onError)

/**
 * All three callbacks are optional, so a bare call subscribes only for side effects and ignores
 * errors.
 */
fun <T> Observable<T>.executeObservable(onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = {}, onComplete: () -> Unit = {}): Disposable =
    compose(RefreshObservableTransformer<T>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onNext, onError, onComplete)

@JvmName("executeObservableOf")
fun <T> executeObservable(observable: Observable<T>, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = {}, onComplete: () -> Unit = {}): Disposable =
    observable.executeObservable(onNext, onError, onComplete)

/**
 * Example: "abc" becomes "Bearer abc"; the receiver is used as is, with no trimming and no check
 * for an existing prefix.
 */
fun String.toBearerToken(): String = "Bearer $this"

/**
 * True only for a Retrofit HttpException with status 401; network failures and any other HTTP code
 * give false.
 */
fun Throwable.isUnauthorized(): Boolean = this is HttpException && code() == HttpURLConnection.HTTP_UNAUTHORIZED
