/*
 * Declares the commands a news screen accepts; OneExecutionStateStrategy on the interface makes
 * Moxy deliver each command a single time instead of replaying it when a view reattaches.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.news

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface NewsView : MvpView {

    fun startProgressBar()

    fun stopProgressBar()

    fun showErrorToast(errorMessage: String)

    fun showErrorToast()

    fun close()

    fun openIntentBrowserInstagram(urlString:String)

}
