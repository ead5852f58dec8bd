/*
 * Lets Moxy fill FileOpenActivity's presenter field. getPresenterFields returns one
 * PresenterField: its providePresenter asks the activity to build the presenter, and its bind
 * stores the result in fileOpenPresenter.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.fileopen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `FileOpenActivity$$PresentersBinder` : PresenterBinder<FileOpenActivity>() {

    override fun getPresenterFields(): List<PresenterField<in FileOpenActivity>> {
        return arrayListOf(FileOpenPresenterBinder())
    }

    inner class FileOpenPresenterBinder : PresenterField<FileOpenActivity>("fileOpenPresenter",
            null , FileOpenPresenter::class.java) {

        override fun bind(target: FileOpenActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter always returns a FileOpenPresenter, the
            // class declared for this field.
            target.fileOpenPresenter = presenter as FileOpenPresenter
        }

        override fun providePresenter(delegated: FileOpenActivity): MvpPresenter<*> {
            return delegated.provideFileOpenPresenter()
        }
    }
}
