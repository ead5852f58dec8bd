/*
 * Runs the support screen: on first attach it starts loading tickets and stories, one after the
 * other without waiting, caches each successful result in a field, and sends lists, progress and
 * placeholder states to the view state. Each view command runs only once, so attachView sends the
 * cached lists again to any newly attached view. Ticket reloads also come from bus events, so the
 * presenter registers on the default EventBus at first attach and unregisters in onDestroy.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.support

import io.reactivex.Single

import java.net.UnknownHostException

import ralranor.studia3d.com.tdmodels.data.models.stories.StoriesDataItem
import ralranor.studia3d.com.tdmodels.domain.interactors.SocialMediaInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.SupportInteractor
import ralranor.studia3d.com.tdmodels.domain.models.Ticket
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType
import ralranor.studia3d.com.tdmodels.event.FragmentTicketEvent
import ralranor.studia3d.com.tdmodels.event.MessageEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kodein.di.generic.instance

@InjectViewState
class SupportPresenter : BasePresenter<SupportView>() {

    private val supportInteractor: SupportInteractor by kodein.instance()
    private val socialMediaInteractor: SocialMediaInteractor by kodein.instance()

    /**
     * Null until a ticket load succeeds; a failed load leaves it unchanged, so attachView can
     * still show the last good list.
     */
    private var ticketDataListTemp: List<Ticket>? = null
    /**
     * Used the same way for stories, but stories have no empty-placeholder state.
     */
    private var loadedStoriesDataTemp: List<StoriesDataItem>? = null

    /**
     * Runs once per presenter lifetime; each of the two requests starts and stops the progress bar
     * on its own.
     */
    override fun onFirstViewAttach() {
        subscribeBus()
        loadData()
        requestStoriesData()
    }

    /**
     * Sends cached data again after the base attach, since executed commands are dropped and a
     * recreated view would otherwise start blank.
     */
    override fun attachView(view: SupportView?) {
        super.attachView(view)
        checkDataForShow()
    }

    /**
     * A null and an empty ticket cache both show the ticket placeholder; stories are sent only
     * when the cache holds at least one item, otherwise the view is left as is.
     */
    private fun checkDataForShow() {
        ticketDataListTemp?.let { ticketList ->
            if (ticketList.isNotEmpty()) {
                viewState.setTicketList(ticketList)
                viewState.showEmptyDataTicket(isVisible = false)
            } else {
                viewState.showEmptyDataTicket(isVisible = true)
            }
        } ?: viewState.showEmptyDataTicket(isVisible = true)

        loadedStoriesDataTemp?.let { storiesDataList ->
            if (storiesDataList.isNotEmpty()) {
                viewState.setStoriesList(storiesDataList)
            }
        }
    }

    fun onClickAddNewTicket() {
        viewState.showAddTicketFragment()
    }

    fun onCLickBack() {
        viewState.close()
    }

    fun onCLickTicket(ticket: Ticket) {
        viewState.showTicketDetails(ticket)
    }

    fun onCLickStories(storiesData: StoriesDataItem) {
        viewState.showStoriesScreen(storiesData)
    }

    fun refreshData() {
        loadData()
    }

    /**
     * Only UnknownHostException, a host that could not be resolved, shows the general placeholder;
     * other errors just stop the progress bar.
     */
    private fun requestStoriesData() {
        viewState.startProgressBar()
        val disposable = loadStories()
                .executeSingle({ loadedStoriesData ->
                    loadedStoriesDataTemp = loadedStoriesData

                    viewState.stopProgressBar()
                    viewState.showEmptyData(isVisible = false)
                    viewState.setStoriesList(loadedStoriesData)
                }, { error ->
                    viewState.stopProgressBar()
                    when (error) {
                        is UnknownHostException -> {
                            viewState.showEmptyData(isVisible = true)
                        }
                    }
                })
        unsubscribeOnDestroy(disposable)
    }

    private fun loadStories(): Single<List<StoriesDataItem>> {
        return socialMediaInteractor.loadStoriesData()
    }

    /**
     * The result is cached before branching, so an empty result replaces an older non-empty cache
     * and a later attach shows the placeholder. UnknownHostException shows the general
     * placeholder; any other error shows a toast.
     */
    private fun loadData() {
        viewState.startProgressBar()
        val disposable = supportInteractor.loadTickets()
                .executeSingle({ ticketItems ->
                    viewState.stopProgressBar()
                    viewState.showEmptyData(isVisible = false)
                    ticketDataListTemp = ticketItems

                    if (ticketItems.isEmpty()) {
                        viewState.showEmptyDataTicket(isVisible = true)
                    } else {
                        viewState.setTicketList(ticketDataListTemp)
                        viewState.showEmptyDataTicket(isVisible = false)
                    }
                }, { error ->
                    viewState.stopProgressBar()
                    when (error) {
                        is UnknownHostException -> {
                            viewState.showEmptyData(isVisible = true)
                        }
                        else -> {
                            viewState.showToast("Error load data")
                        }
                    }
                })
        unsubscribeOnDestroy(disposable)
    }

    private fun subscribeBus() {
        // EventBus throws when the same subscriber is registered twice, so the check keeps a
        // repeated call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unsubscribeBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Unregisters so the default bus, which keeps its subscribers, stops delivering events to a
     * destroyed presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        unsubscribeBus()
    }

    /**
     * Delivered on the main thread; only CALLBACK_REFRESH_DATA reloads tickets, and other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackFragmentTicketEvent(event: FragmentTicketEvent) {
        when (event.fragmentEventType) {
            FragmentEventType.CALLBACK_REFRESH_DATA -> refreshData()
            else -> { }
        }
    }

    /**
     * A CALLBACK_NEW_PUSH message reloads tickets, the same as a refresh; other notification types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackMessageEvent(event: MessageEvent) {
        when (event.notificationEventType) {
            NotificationEventType.CALLBACK_NEW_PUSH -> loadData()
            else -> { }
        }
    }
}
