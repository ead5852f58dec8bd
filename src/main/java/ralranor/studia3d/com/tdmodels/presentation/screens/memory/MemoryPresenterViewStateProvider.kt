/*
 * Supplies MemoryPresenter's view state by creating a fresh MemoryView$$State on every
 * getViewState call.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.memory

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@Suppress("unused")
class `MemoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MemoryView$$State`()
    }
}
