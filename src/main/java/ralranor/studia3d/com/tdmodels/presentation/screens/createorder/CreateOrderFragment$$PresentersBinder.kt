package ralranor.studia3d.com.tdmodels.presentation.screens.createorder

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fields of CreateOrderFragment receive a presenter; here that is only
 * createOrderPresenter.
 */
class `CreateOrderFragment$$PresentersBinder` : PresenterBinder<CreateOrderFragment>() {
    override fun getPresenterFields(): List<PresenterField<in CreateOrderFragment>> {
        val presenters = ArrayList<PresenterField<in CreateOrderFragment>>(1)
        presenters.add(CreateOrderPresenterBinder())

        return presenters
    }

    inner class CreateOrderPresenterBinder : PresenterField<CreateOrderFragment>("createOrderPresenter",
                                                                                null,
                                                                                CreateOrderPresenter::class.java) {
        override fun bind(target: CreateOrderFragment, presenter: MvpPresenter<*>) {
            target.createOrderPresenter = presenter as CreateOrderPresenter
        }

        /**
         * Creation goes through provideCreateOrderPresenter so the presenter is built from the
         * order parameters in the fragment's arguments.
         */
        override fun providePresenter(delegated: CreateOrderFragment): MvpPresenter<*> {
            return delegated.provideCreateOrderPresenter()
        }
    }
}
