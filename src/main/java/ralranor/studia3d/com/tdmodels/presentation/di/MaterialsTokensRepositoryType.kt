/*
 * Type token for TokensRepository, used when the materials repository is assembled.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository

import org.kodein.di.TypeReference

class MaterialsTokensRepositoryType : TypeReference<TokensRepository>()
