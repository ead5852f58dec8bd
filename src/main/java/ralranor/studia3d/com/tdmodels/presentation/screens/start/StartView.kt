/*
 * Lists the navigation commands StartPresenter can give the start activity. Each uses
 * OneExecutionStateStrategy: a call made while the activity is detached waits in the view state
 * and is applied once on the next attach, then dropped, so it is not replayed after later
 * recreations.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.start

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface StartView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAuthScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoginScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRegistrationScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRegistrationPartTwoScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showHomeScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTypeNewPassPassScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRequestSMSPassScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEnterEmailScreen()


}
