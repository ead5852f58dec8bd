/*
 * Loads the memory list through MemoryInteractor on the first view attach, caches the result and
 * drives MemoryView through viewState with the progress bar, list, empty-state flag and error
 * toast. A view that attaches later gets the cached list again from checkDataForShow, because the
 * view commands are not replayed. The presenter registers on the default EventBus at first attach
 * and unregisters in onDestroy.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.memory

import java.net.UnknownHostException

import ralranor.studia3d.com.tdmodels.data.models.memory.MemoryDTOItem
import ralranor.studia3d.com.tdmodels.domain.interactors.MemoryInteractor
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.event.FragmentTicketEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kodein.di.generic.instance

@InjectViewState
@Suppress("unused")
class MemoryPresenter : BasePresenter<MemoryView>() {
    /**
     * Resolved from the kodein container through a property delegate, so the presenter needs no
     * constructor arguments.
     */
    private val memoryInteractor: MemoryInteractor by kodein.instance()

    /**
     * Holds the list from the last successful load and stays null until one arrives. Errors leave
     * it unchanged.
     */
    private var memoryDataListTemp: List<MemoryDTOItem>? = null

    override fun onFirstViewAttach() {
        subscribeBus()
        loadData()
    }

    override fun attachView(view: MemoryView?) {
        super.attachView(view)
        // Runs after super.attachView so the view is attached before the cached list is pushed to
        // it.
        checkDataForShow()
    }

    /**
     * A null or empty cache shows the empty state. A cached list of three items is instead sent to
     * the view, and the empty state is hidden.
     */
    private fun checkDataForShow() {
        memoryDataListTemp?.let {
            if (it.isNotEmpty())
            {
                viewState.setMemoryList(it)
                viewState.showEmptyData(false)
                return
            }
        }
        viewState.showEmptyData(true)
    }

    fun onCLickMemory(memory : MemoryDTOItem){
        viewState.showMemoryDetails(memory)
    }

    private fun loadData() {
        viewState.startProgressBar()
        // Progress is stopped in both callbacks. On success the response is cached even when null
        // or empty, so a later attach shows the empty state too.
        val disposable = memoryInteractor.loadMemoriesData()
            .executeSingle(
                onSuccess = { response ->
                    viewState.stopProgressBar()
                    viewState.showEmptyData(false)
                    memoryDataListTemp = response
                    if (response.isNullOrEmpty()) {
                        viewState.showEmptyData(true)
                    } else {
                        viewState.setMemoryList(response)
                        viewState.showEmptyData(false)
                    }
                },
                onError = { error ->
                    viewState.stopProgressBar()
                    if (error is UnknownHostException){
                        // An UnknownHostException, raised when a host name cannot be resolved,
                        // shows the empty state instead of a toast.
                        viewState.showEmptyData(true)
                    }else{
                        viewState.showToast("Error load data")
                    }
                }
            )
        unsubscribeOnDestroy(disposable)
    }

    fun refreshData() {
    }

    fun onCLickBack() {
        viewState.close()
    }

    private fun subscribeBus() {
        // EventBus throws when an already registered subscriber registers again, so this check is
        // needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unsubscribeBus() {
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeBus()
    }

    /**
     * EventBus delivers this on the main thread. Every event type other than CALLBACK_REFRESH_DATA
     * is ignored.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackFragmentTicketEvent(event: FragmentTicketEvent) {
        when (event.fragmentEventType) {
            FragmentEventType.CALLBACK_REFRESH_DATA -> {
                refreshData()
            }
            else -> {

            }
        }
    }
}
