package ralranor.studia3d.com.tdmodels.presentation.screens.createorder

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives each CreateOrderPresenter its own CreateOrderView$$State, which queues and forwards view commands.
 */
class `CreateOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CreateOrderView$$State`()
}
