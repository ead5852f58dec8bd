/*
 * Lists the navigation actions FileOpenPresenter can ask of its view. Each one is marked with
 * OneExecutionStateStrategy, so a command runs once on a view rather than being replayed whenever
 * a view reattaches.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.fileopen

import android.net.Uri

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface FileOpenView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAuthScreen()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoginScreen()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRegistrationScreen()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showHomeScreen()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showHomeScreenWithUri(uriFileData: Uri?)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeScreen()
}
