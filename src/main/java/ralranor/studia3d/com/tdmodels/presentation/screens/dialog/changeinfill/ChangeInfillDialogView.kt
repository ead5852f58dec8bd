package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changeinfill

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every command except setInfillList uses OneExecutionStateStrategy. A command issued with no view
 * attached is applied once on the next attach and never replayed after that. The list is kept and
 * sent again after recreation.
 */
interface ChangeInfillDialogView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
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
