/*
 * Builds a LibraryModelRepositoryImpl for a Kodein binding from the container's Android Context
 * and LibraryModelDao.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import android.content.Context
import ralranor.studia3d.com.tdmodels.data.database.librarymodel.LibraryModelDao
import ralranor.studia3d.com.tdmodels.data.repositories.LibraryModelRepositoryImpl
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object LibraryModelRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> LibraryModelRepositoryImpl {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): LibraryModelRepositoryImpl {
        // Context and LibraryModelDao must both be bound before the first invoke, and each call
        // resolves them again.
        return LibraryModelRepositoryImpl(kodein.instance<Context>(), kodein.instance<LibraryModelDao>())
    }
}
