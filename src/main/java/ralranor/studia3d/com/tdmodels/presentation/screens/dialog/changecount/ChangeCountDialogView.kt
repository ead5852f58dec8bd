/*
 * Lists the commands the count presenter sends to its dialog; each uses OneExecutionStateStrategy,
 * so each reaches a view once and is not replayed after recreation.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ChangeCountDialogView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSizeCountText(newCount:String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
