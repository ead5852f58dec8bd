/*
 * Lets Moxy create and inject the activity's single presenter. The one field entry obtains the
 * presenter through the activity's provideStoriesPresenter, so it gets the intent data, and bind
 * stores the result in storiesPresenter.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.stories

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `StoriesActivity$$PresentersBinder` : PresenterBinder<StoriesActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in StoriesActivity>> = arrayListOf(StoriesPresenterBinder())

    inner class StoriesPresenterBinder : PresenterField<StoriesActivity>("storiesPresenter", null, StoriesPresenter::class.java) {
        override fun bind(target: StoriesActivity, presenter: MvpPresenter<*>) {
            target.storiesPresenter = presenter as StoriesPresenter
        }

        override fun providePresenter(delegated: StoriesActivity): MvpPresenter<*> = delegated.provideStoriesPresenter()

    }
}
