package ralranor.studia3d.com.tdmodels.presentation.screens.order

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fields of OrderFragment receive a presenter; here that is only orderPresenter.
 */
class `OrderFragment$$PresentersBinder` : PresenterBinder<OrderFragment>() {
    override fun getPresenterFields(): List<PresenterField<in OrderFragment>> {
        val presenters = ArrayList<PresenterField<in OrderFragment>>(1)
        presenters.add(OrderPresenterBinder())

        return presenters
    }

    inner class OrderPresenterBinder : PresenterField<OrderFragment>("orderPresenter",
                                                                    null,
                                                                    OrderPresenter::class.java) {
        override fun bind(target: OrderFragment, presenter: MvpPresenter<*>) {
            target.orderPresenter = presenter as OrderPresenter
        }

        /**
         * Creation goes through provideOrderPresenter so the presenter is built from the order in
         * the fragment's arguments.
         */
        override fun providePresenter(delegated: OrderFragment): MvpPresenter<*> {
            return delegated.provideOrderPresenter()
        }
    }
}
