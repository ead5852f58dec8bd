/*
 * Builds a SocialMediaRepositoryImpl from two untagged container lookups: the SocialMediaApi and a
 * TokensRepository. If either binding is missing, its lookup fails before the constructor runs.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.repositories.SocialMediaRepositoryImpl

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object SocialMediaRepositoryProvider : (NoArgBindingKodein<*>) -> SocialMediaRepositoryImpl {

    override fun invoke(dkodein: NoArgBindingKodein<*>): SocialMediaRepositoryImpl {
        return SocialMediaRepositoryImpl(
                dkodein.dkodein.Instance(TT(SocialMediaApiType()), null),
                dkodein.dkodein.Instance(TT(SocialMediaTokensRepositoryType()), null))
    }
}
