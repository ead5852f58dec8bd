package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changeinfill

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every command uses OneExecutionStateStrategy. A command issued with no view attached is applied
 * once on the next attach and never replayed after that. After recreation, the list is therefore
 * not sent again.
 */
interface ChangeInfillDialogView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setInfillList(colorDataDataList: List<Int>?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateInfillData(index: Int?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSelectChoice(position: Int?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUrlScreen(urlBrowser: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
