/*
 * Lists the commands the tutorial presenter sends to the dialog. Under OneExecutionStateStrategy,
 * each command runs once and is not replayed when a view reattaches.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tutorial

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface TutorialDialogView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPageTutorial(layoutResId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
