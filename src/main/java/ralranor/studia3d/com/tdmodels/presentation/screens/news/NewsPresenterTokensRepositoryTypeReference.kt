/*
 * Type token that lets Kodein look up TokensRepository by its exact type in NewsPresenter.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.news

import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository

import org.kodein.di.TypeReference

class NewsPresenterTokensRepositoryTypeReference : TypeReference<TokensRepository>()
