/*
 * Contract ChangeSizeDialogPresenter drives: three size fields, a unit flag, a toast and close.
 * Every method uses OneExecutionStateStrategy, so each call reaches a view once and is not
 * replayed after the view reattaches.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changesize

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ChangeSizeDialogView2 : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSizeXText(newSizeX: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSizeYText(newSizeY: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSizeZText(newSizeZ: String)

    /**
     * true means centimetres are shown, false inches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setMetricsSystemText(isMetricsSystem: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
