/*
 * Builds a MaterialsRepositoryImpl from two untagged container lookups: the MaterialsApi and a
 * TokensRepository. If either binding is missing, its lookup fails before the constructor runs.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.repositories.MaterialsRepositoryImpl

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object MaterialsRepositoryProvider : (NoArgBindingKodein<*>) -> MaterialsRepositoryImpl {

    override fun invoke(dkodein: NoArgBindingKodein<*>): MaterialsRepositoryImpl {
        return MaterialsRepositoryImpl(
                dkodein.dkodein.Instance(TT(MaterialsApiType()), null),
                dkodein.dkodein.Instance(TT(MaterialsTokensRepositoryType()), null))
    }
}
