/*
 * Type token for TokensRepository, used when the social media repository is assembled.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository

import org.kodein.di.TypeReference

class SocialMediaTokensRepositoryType : TypeReference<TokensRepository>()
