/*
 * Declares the screen commands the presenter sends: progress bar, toast, empty-state flag, memory
 * list, detail screen and close. Each one uses OneExecutionStateStrategy, so it reaches a view
 * once and is not replayed on reattach. This is why the presenter resends its cached list in
 * attachView.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.memory

import ralranor.studia3d.com.tdmodels.data.models.memory.MemoryDTOItem

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@Suppress("unused")
interface MemoryView : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun startProgressBar()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun stopProgressBar()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showToast(message: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showEmptyData(isVisible: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setMemoryList(listMemory: List<MemoryDTOItem>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMemoryDetails(memory : MemoryDTOItem)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun close()

}
