/*
 * Declares the commands a login presenter sends to its Moxy view. Each one uses
 * OneExecutionStateStrategy, so a call made with no view attached is held, run once when a view
 * attaches, then dropped.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.login

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface LoginView : MvpView {
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun startProgressBar()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun stopProgressBar()

    /**
     * Omitting type sends 0.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorDialog(type : Int = 0)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSmsCodeFields()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setInitalLabels(titleString: String, titleButton: String)
}
