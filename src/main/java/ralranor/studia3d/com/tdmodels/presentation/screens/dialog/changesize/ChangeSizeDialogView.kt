/*
 * Declares the same six dialog commands as ChangeSizeDialogView2, each under
 * OneExecutionStateStrategy. ChangeSizeDialogPresenter is typed on ChangeSizeDialogView2 and not
 * on this interface, so changes meant for the presenter go there.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changesize

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ChangeSizeDialogView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSizeXText(newSizeX: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSizeYText(newSizeY: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSizeZText(newSizeZ: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setMetricsSystemText(isMetricsSystem: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
