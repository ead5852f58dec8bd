/*
 * Lists the screen actions a ticket presenter can trigger, from progress and error display to
 * message lists, file handling, URL opening and send-button visibility.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.ticket

import ralranor.studia3d.com.tdmodels.domain.models.Message
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every method inherits this strategy, so each call is delivered once instead of being kept as
 * lasting screen state.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface TicketView: MvpView {
    fun startProgressBar()
    fun stopProgressBar()
    fun showErrorToast(errorMessage: String)
    fun showErrorDialog()
    fun setMessagesList(messagesList: List<Message>)
    fun close()
    fun startNewMessage()
    fun showFilesManager()
    fun showUrlScreen(urlBrowser: String)
    fun getDownloadFile(urlBrowser: String, nameFile: String)
    fun isVisibleButtonSend (isVisible: Boolean)
    fun showLoadFileDialog()
}
