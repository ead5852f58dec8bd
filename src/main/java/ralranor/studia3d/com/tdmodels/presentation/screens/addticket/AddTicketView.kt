/*
 * Declares the calls the add-ticket screen's view accepts: closing, two error toasts, and starting
 * or stopping a progress bar.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.addticket

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface AddTicketView : MvpView {
    /**
     * Each call reaches an attached view once and is then dropped from the saved state.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun close()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorToast()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorToast(errorMessage: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun startProgressBar()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun stopProgressBar()
}
