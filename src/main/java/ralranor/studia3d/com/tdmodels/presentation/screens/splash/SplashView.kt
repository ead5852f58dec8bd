/*
 * Lists the commands a splash screen must handle. Each uses OneExecutionStateStrategy, so a
 * command is delivered once and not kept after that.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.splash

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SplashView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAuthScreen()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showHomeScreen(id: String?, id2: String?, id3: String?)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToastMessage(message: String?)
}
