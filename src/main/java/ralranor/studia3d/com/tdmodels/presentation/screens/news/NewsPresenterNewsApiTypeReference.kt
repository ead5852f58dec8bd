/*
 * Type token that lets Kodein look up NewsApi by its exact type.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.news

import ralranor.studia3d.com.tdmodels.data.network.NewsApi

import org.kodein.di.TypeReference

class NewsPresenterNewsApiTypeReference : TypeReference<NewsApi>()
