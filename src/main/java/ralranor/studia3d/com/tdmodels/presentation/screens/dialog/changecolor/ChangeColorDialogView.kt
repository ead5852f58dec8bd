package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecolor

import ralranor.studia3d.com.tdmodels.domain.models.ColorData
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every command except setColorList uses OneExecutionStateStrategy, so such a command reaches a view
 * once and is not replayed after the view is recreated.
 */
interface ChangeColorDialogView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setColorList(colorDataDataList: List<ColorData>?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSelectChoice(position: Int?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUrlScreen(urlBrowser: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
