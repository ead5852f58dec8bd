/*
 * Implements MemoryView as a relay: each call wraps its arguments in a ViewCommand, hands it to
 * viewCommands, then calls the same method on every attached view. The inner command classes store
 * the arguments so a queued call can be applied to a view later. With OneExecutionStateStrategy
 * the command is queued in beforeApply and removed in afterApply. A call made while no view is
 * attached therefore waits and runs once on the next attach.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.memory

import ralranor.studia3d.com.tdmodels.data.models.memory.MemoryDTOItem

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

@Suppress("unused")
class `MemoryView$$State` : MvpViewState<MemoryView>(), MemoryView {

    /**
     * Every method follows the same order: build the command, call beforeApply, return early when
     * there is no view, apply to each view, then call afterApply.
     */
    override fun startProgressBar() {
        val startProgressBarCommand = StartProgressBarCommand()
        viewCommands.beforeApply(startProgressBarCommand)

        // With no view attached, afterApply is skipped, so the command stays queued for the next
        // view.
        if (hasNotView()) return

        for (view in views) {
            view.startProgressBar()
        }

        // Called only after all views have run the method, which lets the strategy drop the
        // command.
        viewCommands.afterApply(startProgressBarCommand)
    }

    override fun stopProgressBar() {
        val stopProgressBarCommand = StopProgressBarCommand()
        viewCommands.beforeApply(stopProgressBarCommand)

        if (hasNotView()) return

        for (view in views) {
            view.stopProgressBar()
        }

        viewCommands.afterApply(stopProgressBarCommand)
    }

    override fun showToast(message: String) {
        // The message is kept in the command, so a queued toast shows the same text once a view
        // attaches.
        val showToastCommand = ShowToastCommand(message)
        viewCommands.beforeApply(showToastCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showToast(message)
        }

        viewCommands.afterApply(showToastCommand)
    }

    override fun showEmptyData(isVisible: Boolean) {
        val showEmptyDataCommand = ShowEmptyDataCommand(isVisible)
        viewCommands.beforeApply(showEmptyDataCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showEmptyData(isVisible)
        }

        viewCommands.afterApply(showEmptyDataCommand)
    }

    override fun setMemoryList(listMemory: List<MemoryDTOItem>) {
        // The command holds the same list reference that is passed to the views.
        val setMemoryListCommand = SetMemoryListCommand(listMemory)
        viewCommands.beforeApply(setMemoryListCommand)

        if (hasNotView()) return

        for (view in views) {
            view.setMemoryList(listMemory)
        }

        viewCommands.afterApply(setMemoryListCommand)
    }

    override fun showMemoryDetails(memory: MemoryDTOItem) {
        val showMemoryDetailsCommand = ShowMemoryDetailsCommand(memory)
        viewCommands.beforeApply(showMemoryDetailsCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showMemoryDetails(memory)
        }

        viewCommands.afterApply(showMemoryDetailsCommand)
    }

    override fun close() {
        val closeCommand = CloseCommand()
        viewCommands.beforeApply(closeCommand)

        if (hasNotView()) return

        for (view in views) {
            view.close()
        }

        viewCommands.afterApply(closeCommand)
    }

    /**
     * The name string identifies the command to the strategy, and apply replays the call on one
     * view.
     */
    inner class CloseCommand :
        ViewCommand<MemoryView>("close", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MemoryView) {
            mvpView.close()
        }
    }

    inner class ShowMemoryDetailsCommand(@JvmField val memory: MemoryDTOItem) :
        ViewCommand<MemoryView>("showMemoryDetails", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MemoryView) {
            mvpView.showMemoryDetails(memory)
        }
    }

    inner class SetMemoryListCommand(@JvmField val listMemory: List<MemoryDTOItem>) :
        ViewCommand<MemoryView>("setMemoryList", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MemoryView) {
            mvpView.setMemoryList(listMemory)
        }
    }

    /**
     * Stores the flag value, so a queued showEmptyData(true) still shows the empty state when it
     * is replayed.
     */
    inner class ShowEmptyDataCommand(@JvmField val isVisible: Boolean) :
        ViewCommand<MemoryView>("showEmptyData", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MemoryView) {
            mvpView.showEmptyData(isVisible)
        }
    }

    inner class ShowToastCommand(@JvmField val message: String) :
        ViewCommand<MemoryView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MemoryView) {
            mvpView.showToast(message)
        }
    }

    inner class StopProgressBarCommand :
        ViewCommand<MemoryView>("stopProgressBar", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MemoryView) {
            mvpView.stopProgressBar()
        }
    }

    inner class StartProgressBarCommand :
        ViewCommand<MemoryView>("startProgressBar", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MemoryView) {
            mvpView.startProgressBar()
        }
    }

}
