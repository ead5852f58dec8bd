/*
 * Type token for TokensRepository, used when the memories repository is assembled.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository

import org.kodein.di.TypeReference

class MemoriesTokensRepositoryType : TypeReference<TokensRepository>()
