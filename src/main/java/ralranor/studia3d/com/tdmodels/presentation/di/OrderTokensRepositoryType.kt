/*
 * Type token for TokensRepository, shared by the order and orders providers.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository

import org.kodein.di.TypeReference

class OrderTokensRepositoryType : TypeReference<TokensRepository>()
