/*
 * Drives the news screen: it reads and marks news through a shared repository, refreshes the
 * fragment held in frag_ref, and exchanges events over the default EventBus. On first attach it
 * registers on the bus, loads news if the repository is empty, and after a 3-second coroutine
 * delay posts CALLBACK_NEW_NEWS, which its own onCallbackMessageEvent handles. Read actions go
 * repository first, then fragment refresh, then a CALLBACK_READ_NEWS post. onDestroy cancels the
 * delay scope and leaves the bus.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.news

import android.content.Context

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ralranor.studia3d.com.tdmodels.data.network.NewsApi
import ralranor.studia3d.com.tdmodels.data.repositories.NewsRepositoryGlobal
import ralranor.studia3d.com.tdmodels.data.repositories.NewsRepositoryImpl
import ralranor.studia3d.com.tdmodels.domain.models.NewsData
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType
import ralranor.studia3d.com.tdmodels.event.FragmentTicketEvent
import ralranor.studia3d.com.tdmodels.event.MessageEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.settings.SettingsLockOptionsGlobal
import ralranor.studia3d.com.tdmodels.presentation.tools.executeObservable

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kodein.di.Instance
import org.kodein.di.TT

@InjectViewState
class NewsPresenter(
    var context: Context,
    var frag_ref: NewsFragment
    ) : BasePresenter<NewsView>() {

    /**
     * Resolved from Kodein on first use; the TypeReference subclasses keep the full generic type
     * for the lookup.
     */
    private val News_apiRef : NewsApi by kodein.Instance(TT(NewsPresenterNewsApiTypeReference()))
    private val tokensRepository : TokensRepository by kodein.Instance(TT(NewsPresenterTokensRepositoryTypeReference()))

    /**
     * Lazy, so the repository is fetched with this.context on first access, not at construction.
     */
    val interactor: NewsRepositoryImpl by lazy { NewsRepositoryGlobal.getRepository(this.context) }
    val interactorLock: SettingsLockOptionsGlobal by lazy { SettingsLockOptionsGlobal.getRepository(this.context) }
    /**
     * No dispatcher is given, so launched coroutines run on Dispatchers.Default.
     */
    val waiting_data = CoroutineScope(CoroutineName("Waiting_loading_news"))

    /**
     * Marks everything read via the API, refreshes the fragment, then reloads news; the loadNews
     * result is not used here.
     */
    fun onClickAllRead(){
         interactor.MarkAllNewsRead(News_apiRef, tokensRepository)
         frag_ref.update_news_slots()
         frag_ref.update_read_all_textview()
         interactor.loadNews()
     EventBus.getDefault().post(
         MessageEvent(
             NotificationEventType.CALLBACK_READ_NEWS
         )
     )
    }

    /**
     * Returns every start index of substr, case-insensitive by default; each search resumes one
     * past the last hit, so overlaps count: "aaa".indexesOf("aa") gives [0, 1]. A null receiver or
     * blank substr gives an empty list.
     */
    private fun String?.indexesOf(substr: String, ignoreCase: Boolean = true): List<Int> =
        mutableListOf<Int>().apply {
            var i = -1
            while (this@indexesOf != null && substr.isNotBlank()) {
                i = this@indexesOf.indexOf(substr, i + 1, ignoreCase)
                if (i == -1) break
                add(i)
            }
        }

    /**
     * Marks one item read and, if the repository then reports all news read, notifies the bus and
     * updates the read-all label before routing by notificationservicetype.
     */
    fun click_read_news(news_item_:NewsData){
      interactor.ReadNewsItem(news_item_,News_apiRef,tokensRepository)
         if(interactor.IsNewsReaded()) {
             EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_READ_NEWS))
             frag_ref.update_read_all_textview()
                }

              // Open browser or open order
             if(news_item_.notificationservicetype==0){ // open browser with instagram
             frag_ref.openIntentBrowserInstagram(news_item_.url)
                }
            if(news_item_.notificationservicetype==1){
                 // Keeps the url text after the first com/order/: with the match at index 10, the
                 // id starts at 10 + 10 = 20, e.g. a url ending com/order/42 yields 42.
                 frag_ref.openOrder(news_item_.url.substring(news_item_.url.indexesOf("com/order/")[0]+10, news_item_.url.length))
            }
             // Runs for every type; values other than 0 and 1 open nothing.
             frag_ref.update_news_slots()
    }

    /**
     * Moxy keeps this presenter when the fragment is recreated, so frag_ref follows the fragment
     * that attaches.
     */
    override fun attachView(view: NewsView) {
        // Any NewsView that is not a NewsFragment makes this cast throw.
        frag_ref = view as NewsFragment
        super.attachView(view)
    }

    override fun onFirstViewAttach() {
        // Registering first lets this presenter receive the CALLBACK_NEW_NEWS it posts below.
        subscribeBus()
        //update list
        if (interactor.loadNews().size==0) check_new_news()
        // After 3000 ms, posts only if unread news remain; EventBus delivers it to the MAIN-thread
        // subscriber although it is posted from Dispatchers.Default.
        waiting_data.launch {
            //wait data from internet
            delay(3000)
            // post update
            if(!interactor.IsNewsReaded())
                 EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_NEW_NEWS))
        }
        updater_news()
    }


    private fun createTicket(theme: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops a still-pending 3-second post.
        waiting_data.cancel()
        unsubscribeBus()
        save_news_to_database()
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackFragmentTicketEvent(event: FragmentTicketEvent) {
        when (event.fragmentEventType) {
            else -> {
            }
        }

    }
    private fun subscribeBus() {
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unsubscribeBus() {
        EventBus.getDefault().unregister(this)
    }
    /**
     * Called on first attach when the list is empty and on each CALLBACK_NEW_PUSH.
     */
    fun check_new_news(){
        //loading news from internet or local store
       interactor.LoadFromStorage(News_apiRef,tokensRepository)
    }

    fun updater_news(){
        // Emits 0 at once, then a tick every 2 minutes; the subscription is handed to the base
        // presenter's unsubscribeOnDestroy.
        val disposable =
            Observable.interval(2, TimeUnit.MINUTES)
            .startWith(0L)
            .executeObservable({

            })
        unsubscribeOnDestroy(disposable)

        }


     fun save_news_to_database(){
     //todo check save updated news
    }

    fun db_finished(){
        //todo check db savings
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackMessageEvent(event: MessageEvent) {
        // CALLBACK_READ_NEWS, which this presenter sends, falls to else and is ignored here.
        when (event.notificationEventType) {

            NotificationEventType.CALLBACK_NEW_NEWS -> {
             frag_ref.update_read_all_textview()
             frag_ref.update_news_slots()
             save_news_to_database()
            }
           NotificationEventType.CALLBACK_NEW_PUSH -> {
               //todo: check if stay in list service_news_id
               check_new_news()
           }
           NotificationEventType.CALLBACK_CHECK_NEWS -> {
               frag_ref.update_news_slots()
           }
           else -> {}
        }

    }




}
