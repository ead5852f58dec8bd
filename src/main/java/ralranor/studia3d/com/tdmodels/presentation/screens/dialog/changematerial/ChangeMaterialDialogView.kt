package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changematerial

import ralranor.studia3d.com.tdmodels.domain.models.Material

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every command except setMaterialList uses OneExecutionStateStrategy. It runs once on an attached
 * view, or waits until one attaches, and is then dropped, never replayed. The list is kept and sent
 * again to a recreated view.
 */
interface ChangeMaterialDialogView: MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUrlScreen(urlBrowser: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun swipeRight()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun swipeLeft()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setMaterialList(materialDataList: List<Material>?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSelectChoice(position: Int?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String?)
}
