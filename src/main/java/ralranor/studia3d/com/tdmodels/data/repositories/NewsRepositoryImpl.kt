package ralranor.studia3d.com.tdmodels.data.repositories

import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.data.mappers.toModel
import ralranor.studia3d.com.tdmodels.data.models.NewsDTO
import ralranor.studia3d.com.tdmodels.data.network.NewsApi
import ralranor.studia3d.com.tdmodels.domain.models.NewsData
import ralranor.studia3d.com.tdmodels.domain.repositories.NewsRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.UserRepository
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType
import ralranor.studia3d.com.tdmodels.event.MessageEvent
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.news.NewsFragment.adapterItem_creator
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken
import org.greenrobot.eventbus.EventBus
import org.kodein.di.generic.instance

class NewsRepositoryImpl(private var allNews: ArrayList<NewsData> = arrayListOf()
                        ) : NewsRepository {

    fun loadMessages(api: NewsApi, tokensRepository: TokensRepository): Single<List<NewsData>> {

        val userRepository: UserRepository by kodein.instance()
        val settings: Settings by kodein.instance()

        // Locales other than "ru" and "en" fall back to index 0, the same as "ru".
        var loc_selected = 0

        when (settings.appLocale.code){
            "ru" -> loc_selected = 0
            "en" -> loc_selected = 1
        }

        // This counter restarts at 0 on every call.
        var id = 0


        return tokensRepository
            .getToken()
            .flatMap {
                api.loadNews(it.toBearerToken())
            }
            .flatMap { newsList: List<NewsDTO> ->

                // if user in cache, return the user
                // if user is not in cache, load the user and cache it
                // so that you always have the user
                userRepository.getCachedUser()
                    .switchIfEmpty(userRepository.loadUser())
                    .map { user ->
                        // and then map data
                        // with your custom business logic
                        newsList.map {
                            // Every fetched item goes through AddNewsItem, which replaces this
                            // running id with the list's max id + 1. An item whose id_inner is
                            // already stored is not added, yet is still returned to the caller.
                            it.toModel(id++, loc_selected).AddtoList()
                        }
                    }
            }
    }

    override fun loadNews(): List<NewsData> {
        return allNews
    }

    override fun AddNewsItem(new_news: NewsData) {
        val news_item = new_news
        var unique = true
        var id = 0

        // search for existing news with unique inner id
        allNews.forEach {
            // check for max id
            if (id < it.id) id = it.id
            // check for messages that already in list
            if (it.id_inner == new_news.id_inner) unique = false
        }
        // The new id is the largest stored id plus one, so the first item in an empty list gets 1.
        id ++

        // set the item type by custom checker
        if (news_item.readed > 0) {
            // Only items already read get their type here; unread ones are typed once they are
            // read.
            news_item.type = adapterItem_creator(news_item.content, news_item.caption).checkfortype()
        }

        // Duplicates are skipped, not replaced, so a stored item keeps its readed state and type.
        if (unique) {
            // add item to list
            allNews.add(news_item)
            // set new ID for added NewsData item
            allNews.last()?.id = id
        }
    }

    override fun ReadNewsItem(_news_item: NewsData, api: NewsApi, tokensRepository: TokensRepository) {

        tokensRepository
            .getToken()
            .flatMap {
                // The server request and the local flag below are separate: the local update does
                // not wait for the request's result.
                api.read(it.toBearerToken(), mapOf(), _news_item.id_inner.toString())
            }.executeSingle( {
            }, {
            })


        // update only the first matching item
        var continue_loop = true
        allNews.forEach {
            // Matches on the local id, not id_inner.
            if (it.id == _news_item.id && continue_loop) {
                // set the item type by custom checker
                it.type = adapterItem_creator(it.content, it.caption).checkfortype()
                // set the item as "Readed"
                it.readed = 1
                // skip the remaining items
                continue_loop = false
            }
        }
    }

    fun NewsData.AddtoList(): NewsData{
        // add news to storage
        AddNewsItem(this);
        return this
    }

    override fun LoadFromStorage(api: NewsApi, tokensRepository: TokensRepository) {

        loadMessages(api, tokensRepository)
            .executeSingle({
                var notreaded = false //flag for new unreaded news in list

                it.map {
                    // Checks the fetched items, duplicates included, so a refetched unread item
                    // rings the bell again.
                    if (it.readed == 0) notreaded = true
                }

                if (notreaded){
                    // check "new notification" and call "bell" to ring
                    EventBus.getDefault().post(
                        MessageEvent(NotificationEventType.CALLBACK_NEW_NEWS)
                    )
                }
            },{
            })

        // initialize adapter's items - set item`s type
        allNews.forEach {
            if (it.readed > 0){
                it.type = adapterItem_creator(it.content, it.caption).checkfortype()
            }
        }

    }


    private fun testPushSingle(api: NewsApi, token: String) =
        api.test_push(token.toBearerToken())


    override fun IsNewsReaded(): Boolean {

        var readed = true

        // if list is empty in first time, there no need to draw changes on button icon

        if (allNews.isEmpty()) return true

        // set news tab bell icon
        allNews.run outer@ {
            forEach inner@{
                // Check for reading status
                if (it.readed == 0) {
                    // need to notify user about new message
                    readed = false; return@outer
                }
            }
        }

        return readed
    }
    // fill each Model in list with "readed" status
    override fun MarkAllNewsRead(api: NewsApi, tokensRepository: TokensRepository) {

        tokensRepository
            .getToken()
            .flatMap {
                api.read_all(it.toBearerToken(), mapOf())
            }
            .executeSingle( {
            }, {
            })


        allNews.forEach {
            if (it.readed < 1) {
                // set item to "Readed"
                it.readed = 1
                // set item`s type by custom checker
                it.type = adapterItem_creator(it.content, it.caption).checkfortype()
            }
        }
    }

}
