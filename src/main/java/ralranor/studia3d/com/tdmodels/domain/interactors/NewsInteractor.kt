/*
 * Wraps NewsRepository for loading news, adding items and read state. Every method here is
 * synchronous with no Rx type. The read and storage calls take a NewsApi and a TokensRepository
 * from the caller on each call instead of holding them.
 */
package ralranor.studia3d.com.tdmodels.domain.interactors

import ralranor.studia3d.com.tdmodels.data.network.NewsApi
import ralranor.studia3d.com.tdmodels.domain.models.NewsData
import ralranor.studia3d.com.tdmodels.domain.repositories.NewsRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository

class NewsInteractor(private val newsRepository: NewsRepository) {

    fun loadNews(): List<NewsData> {
        return newsRepository.loadNews()
    }

    fun AddNewsItem(new_news: NewsData) {
        newsRepository.AddNewsItem(new_news)
    }

    /**
     * The result comes straight from the repository, and nothing is cached here.
     */
    fun IsNewsReaded(): Boolean {
        return newsRepository.IsNewsReaded()
    }

    fun MarkAllNewsRead(api: NewsApi, tokensRepository: TokensRepository) {
        newsRepository.MarkAllNewsRead(api, tokensRepository)
    }

    fun LoadFromStorage(api: NewsApi, tokensRepository: TokensRepository) {
        newsRepository.LoadFromStorage(api, tokensRepository)
    }

    fun ReadNewsItem(_news_item: NewsData, api: NewsApi, tokensRepository: TokensRepository) {
        newsRepository.ReadNewsItem(_news_item, api, tokensRepository)
    }

}
