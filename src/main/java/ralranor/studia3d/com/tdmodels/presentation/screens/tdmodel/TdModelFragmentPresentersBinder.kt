/*
 * Tells Moxy how to fill TdModelFragment's presenter: it lists one PresenterField that builds the
 * presenter with provideTdModelPresenter and stores it in tdModelPresenter.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TdModelFragment$$PresentersBinder` : PresenterBinder<TdModelFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in TdModelFragment>> =
        mutableListOf(TdModelPresenterBinder())

    inner class TdModelPresenterBinder : PresenterField<TdModelFragment>(
        "tdModelPresenter",
        null,
        TdModelPresenter::class.java
    ) {
        override fun bind(target: TdModelFragment, presenter: MvpPresenter<*>) {
                // The cast expects the presenter Moxy passes here to be the one providePresenter
                // built.
                target.tdModelPresenter = presenter as TdModelPresenter
            }

        override fun providePresenter(delegated: TdModelFragment) : MvpPresenter<*> {
            return delegated.provideTdModelPresenter()
        }
    }
}
