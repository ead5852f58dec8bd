/*
 * Connects SupportFragment to its presenter through Moxy's PresenterBinder. getPresenterFields
 * reports one presenter field; its providePresenter asks the fragment to build the instance, and
 * its bind stores what Moxy hands back in the fragment's supportPresenter property.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.support

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SupportFragment$$PresentersBinder` : PresenterBinder<SupportFragment>() {
    inner class SupportPresenterBinder :
            PresenterField<SupportFragment>("supportPresenter", null, SupportPresenter::class.java) {
        override fun bind(target: SupportFragment, presenter: MvpPresenter<*>) {
            // The cast is unchecked, so a presenter of any other type throws ClassCastException
            // here.
            target.supportPresenter = presenter as SupportPresenter
        }

        override fun providePresenter(delegated: SupportFragment): MvpPresenter<*> =
                delegated.provideSupportPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SupportFragment>> {
        // The capacity of 1 matches the single field added below.
        val delegated = ArrayList<PresenterField<in SupportFragment>>(1)
        delegated.add(SupportPresenterBinder())
        return delegated
    }
}
