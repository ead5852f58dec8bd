/*
 * Moxy presenter base that collects Rx subscriptions in one CompositeDisposable and disposes all
 * of them when Moxy destroys the presenter, so subclasses need not dispose each one themselves.
 */
package ralranor.studia3d.com.tdmodels.presentation.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    private val disposables = CompositeDisposable()

    /**
     * Keeps the subscription until the presenter is destroyed.
     */
    protected fun unsubscribeOnDestroy(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
