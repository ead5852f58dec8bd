/*
 * Declares a synchronous news contract that returns no Rx types. Methods needing the server take
 * NewsApi and TokensRepository as arguments instead of holding them.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import ralranor.studia3d.com.tdmodels.data.network.NewsApi
import ralranor.studia3d.com.tdmodels.domain.models.NewsData

interface NewsRepository {
    fun MarkAllNewsRead(api: NewsApi, tokensRepository: TokensRepository): Unit
    fun ReadNewsItem(_news_item: NewsData, api: NewsApi, tokensRepository: TokensRepository): Unit
    fun AddNewsItem(new_news: NewsData): Unit
    fun IsNewsReaded(): Boolean
    fun loadNews(): List<NewsData>
    fun LoadFromStorage(api: NewsApi, tokensRepository: TokensRepository)
}
