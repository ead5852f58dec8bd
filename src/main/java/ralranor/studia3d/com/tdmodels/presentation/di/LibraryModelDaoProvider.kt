/*
 * Supplies a LibraryModelDao to Kodein by asking the container's Database for it rather than
 * constructing one.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.database.Database
import ralranor.studia3d.com.tdmodels.data.database.librarymodel.LibraryModelDao
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object LibraryModelDaoProvider : (NoArgSimpleBindingKodein<*>) -> LibraryModelDao {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): LibraryModelDao {
        // Resolves the Database first; the DAO is whatever its libraryDao() returns.
        val database = kodein.instance<Database>()
        return database.libraryDao()
    }
}
