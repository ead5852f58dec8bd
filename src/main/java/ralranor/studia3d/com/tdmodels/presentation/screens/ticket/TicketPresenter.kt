/*
 * Presenter for one support ticket's message screen. On first attach it registers on the default
 * EventBus, shows the send button only for an open ticket and loads the messages. Sending text or
 * a file reloads the list on success, and each request's disposable is handed to
 * unsubscribeOnDestroy. A picked file arrives through onCallbackFragmentEvent on the main thread
 * and is uploaded by sendFile, and onDestroy unregisters from the bus.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.ticket

import java.io.File

import ralranor.studia3d.com.tdmodels.domain.interactors.SupportInteractor
import ralranor.studia3d.com.tdmodels.domain.models.Message
import ralranor.studia3d.com.tdmodels.domain.models.Ticket
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.event.FragmentEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.tools.executeCompletable
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle

import moxy.InjectViewState

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kodein.di.generic.instance

/**
 * One ticket's conversation: loads its messages, sends text, and sends the file picked in the
 * document picker (it arrives from MainActivity as a CALLBACK_UPDATE_FILES FragmentEvent).
 */
@InjectViewState
class TicketPresenter(private val ticket: Ticket) : BasePresenter<TicketView>() {

    /**
     * Resolved from kodein on first use.
     */
    private val supportInteractor: SupportInteractor by kodein.instance()

    override fun onFirstViewAttach() {
        subscribeBus()
        // A closed ticket takes no more messages.
        viewState.isVisibleButtonSend(ticket.status == Ticket.Status.OPEN)
        loadMessages()
    }

    /**
     * The progress bar is stopped in both the success and the error branch; this also runs again
     * after each successful send.
     */
    fun loadMessages() {
        viewState.startProgressBar()
        val disposable = supportInteractor.loadMessages(ticket.id)
            .executeSingle({ messages ->
                viewState.stopProgressBar()
                viewState.setMessagesList(messages)
            }, {
                viewState.stopProgressBar()
                viewState.showErrorDialog()
            })
        unsubscribeOnDestroy(disposable)
    }

    /**
     * An empty text sends nothing. The send button is hidden while the message is on its way.
     */
    fun onClickSendMessage(message: String) {
        // Only a zero-length text is skipped; whitespace-only text is still sent.
        if (message.isEmpty()) return
        viewState.isVisibleButtonSend(false)
        val disposable = supportInteractor.sendMessage(ticket.id, message)
            .executeCompletable({
                viewState.isVisibleButtonSend(true)
                viewState.startNewMessage()
                loadMessages()
            }, {
                viewState.isVisibleButtonSend(true)
                viewState.showErrorToast("Произошла ошибка")
            })
        unsubscribeOnDestroy(disposable)
    }

    fun onClickSendFiles() {
        viewState.showFilesManager()
    }

    private fun sendFile(file: File) {
        // The file goes as one multipart part named "file" under its own name, its body read from
        // the file when the request is written.
        val filePart = MultipartBody.Part.createFormData(
            "file",
            file.name,
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
        viewState.startProgressBar()
        val disposable = supportInteractor.sendFiles(ticket.id, null, filePart)
            .executeCompletable({
                viewState.stopProgressBar()
                viewState.showLoadFileDialog()
                loadMessages()
            }, {
                viewState.stopProgressBar()
                viewState.showErrorToast("Произошла ошибка")
            })
        unsubscribeOnDestroy(disposable)
    }

    /**
     * Saves the message's attachment under its file name (the last part of its URL without one).
     */
    fun onCLickMessageDownload(message: Message) {
        val url = message.file ?: return
        // With no file name, a URL ending in "/docs/report.pdf" saves as "report.pdf"; a message
        // without a file does nothing.
        viewState.getDownloadFile(url, message.fileName ?: url.substringAfterLast('/'))
    }

    /**
     * Opens the message's attachment in the browser.
     */
    fun onCLickMessage(message: Message) {
        message.file?.let { viewState.showUrlScreen(it) }
    }

    private fun subscribeBus() {
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with subscribeBus, so a destroyed presenter gets no more events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery runs sendFile and its viewState calls on the main thread, whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackFragmentEvent(event: FragmentEvent) {
        when (event.fragmentEventType) {
            // An update event without a file, and every other event type, are ignored.
            FragmentEventType.CALLBACK_UPDATE_FILES -> event.pictureFile?.let { sendFile(it) }
            else -> {}
        }
    }
}
