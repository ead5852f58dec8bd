/*
 * Connects NewsFragment's newsPresenter field to Moxy. getPresenterFields lists one field binder,
 * which builds the presenter through the fragment's provideNewsPresenter and then assigns it back
 * to the field.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.news

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `NewsFragment$$PresentersBinder` : PresenterBinder<NewsFragment>() {

    inner class NewsPresenterBinder : PresenterField<NewsFragment>(
        "newsPresenter", null, NewsPresenter::class.java
    ) {

        override fun providePresenter(delegated: NewsFragment): MvpPresenter<*> =
            delegated.provideNewsPresenter()

        override fun bind(target: NewsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is registered with NewsPresenter as its class.
            target.newsPresenter = presenter as NewsPresenter
        }

    }

    override fun getPresenterFields(): MutableList<PresenterField<in NewsFragment>> {
        return mutableListOf(NewsPresenterBinder())
    }

}
