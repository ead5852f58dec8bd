/*
 * Lets the library fill the fragment's presenter field: it reports exactly one field descriptor,
 * which builds the presenter through the fragment's own factory method and writes the result into
 * countryPresenter.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.country

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CountryFragment$$PresentersBinder` : PresenterBinder<CountryFragment>() {
    /**
     * @return presenter fields of the fragment.
     */
    override fun getPresenterFields(): List<PresenterField<in CountryFragment>> {
        val presenters = ArrayList<PresenterField<in CountryFragment>>(1)
        presenters.add(CountryPresenterBinder())

        return presenters
    }

    inner class CountryPresenterBinder : PresenterField<CountryFragment>("countryPresenter",
                                                                        null,
                                                                        CountryPresenter::class.java) {
        /**
         * The cast relies on the presenter having been produced by providePresenter below.
         */
        override fun bind(target: CountryFragment, presenter: MvpPresenter<*>) {
            target.countryPresenter = presenter as CountryPresenter
        }

        /**
         * Delegates to provideCountryPresenter, so the presenter receives the list and type from
         * the fragment's arguments.
         */
        override fun providePresenter(delegated: CountryFragment): MvpPresenter<*> {
            return delegated.provideCountryPresenter()
        }
    }
}
