/*
 * Builds a MemoriesRepositoryImpl from two untagged container lookups: the MemoriesApi and a
 * TokensRepository. If either binding is missing, its lookup fails before the constructor runs.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.repositories.MemoriesRepositoryImpl

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object MemoriesRepositoryProvider : (NoArgBindingKodein<*>) -> MemoriesRepositoryImpl {

    override fun invoke(dkodein: NoArgBindingKodein<*>): MemoriesRepositoryImpl {
        return MemoriesRepositoryImpl(
                dkodein.dkodein.Instance(TT(MemoriesApiType()), null),
                dkodein.dkodein.Instance(TT(MemoriesTokensRepositoryType()), null))
    }
}
