/*
 * Gives the library screen a stream of stored models and a way to delete a batch of them, passing
 * both straight to a LibraryInteractor.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.library

import androidx.lifecycle.ViewModel

import io.reactivex.Completable
import io.reactivex.Flowable

import org.kodein.di.generic.instance

import ralranor.studia3d.com.tdmodels.domain.interactors.LibraryInteractor
import ralranor.studia3d.com.tdmodels.domain.models.LibraryModel
import ralranor.studia3d.com.tdmodels.presentation.di.kodein

class LibraryViewModel : ViewModel() {

    /**
     * Resolved from the kodein container on first access.
     */
    private val libraryInteractor: LibraryInteractor by kodein.instance()

    fun watchItems(): Flowable<List<LibraryModel>> {
        // Returned without subscribing, so the caller decides when the stream starts and ends.
        return libraryInteractor.watchAll()
    }

    fun removeItems(items: List<LibraryModel>): Completable {
        return libraryInteractor.remove(items)
    }
}
