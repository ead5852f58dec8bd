/*
 * Relays each ChangeSizeDialogView2 call from the presenter to every attached view, wrapping it in
 * a command that Moxy's command queue tracks. Every method follows the same order: beforeApply
 * queues the command, the call returns early when no view is attached, otherwise each view gets
 * the call and afterApply lets the strategy drop it. Because all commands use
 * OneExecutionStateStrategy, a call made with no view attached stays queued and is applied once a
 * view attaches, and a delivered call is not replayed.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changesize

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeSizeDialogView2$$State` : MvpViewState<ChangeSizeDialogView2>(),
    ChangeSizeDialogView2 {
    override fun setSizeXText(newSizeX: String) {
        val command = SetSizeXTextCommand(newSizeX)
        // Queued before the view check, so the command is kept when no view is attached.
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        // Every attached view gets the call, not just one.
        for (view in views) {
            view.setSizeXText(newSizeX)
        }

        // Under OneExecutionStateStrategy this removes the delivered command from the queue.
        viewCommands.afterApply(command)
    }

    override fun setSizeYText(newSizeY: String) {
        val command = SetSizeYTextCommand(newSizeY)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.setSizeYText(newSizeY)
        }

        viewCommands.afterApply(command)
    }

    override fun setSizeZText(newSizeZ: String) {
        val command = SetSizeZTextCommand(newSizeZ)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.setSizeZText(newSizeZ)
        }

        viewCommands.afterApply(command)
    }

    override fun setMetricsSystemText(isMetricsSystem: Boolean) {
        val command = SetMetricsSystemTextCommand(isMetricsSystem)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.setMetricsSystemText(isMetricsSystem)
        }

        viewCommands.afterApply(command)
    }

    override fun showToast(message: String) {
        val command = ShowToastCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showToast(message)
        }

        viewCommands.afterApply(command)
    }

    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.close()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command replays one call on a view; the string is the tag Moxy keys the command by, and
     * the class is the strategy that governs it.
     */
    inner class CloseCommand : ViewCommand<ChangeSizeDialogView2>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeSizeDialogView2) {
            mvpView.close()
        }

    }

    inner class ShowToastCommand(
        val message: String
    ) :
        ViewCommand<ChangeSizeDialogView2>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeSizeDialogView2) {
            mvpView.showToast(message)
        }
    }

    /**
     * Each command keeps its argument, so a queued call is replayed with the value it was made
     * with.
     */
    inner class SetMetricsSystemTextCommand(
        val isMetricsSystem: Boolean
    ) :
        ViewCommand<ChangeSizeDialogView2>("setMetricsSystemText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeSizeDialogView2) {
            mvpView.setMetricsSystemText(isMetricsSystem)
        }
    }

    inner class SetSizeZTextCommand(
        val newSizeZ: String
    ) :
        ViewCommand<ChangeSizeDialogView2>("setSizeZText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeSizeDialogView2) {
            mvpView.setSizeZText(newSizeZ)
        }
    }

    inner class SetSizeYTextCommand(
        val newSizeY: String
    ) :
        ViewCommand<ChangeSizeDialogView2>("setSizeYText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeSizeDialogView2) {
            mvpView.setSizeYText(newSizeY)
        }
    }

    inner class SetSizeXTextCommand(
        val newSizeX: String
    ) :
        ViewCommand<ChangeSizeDialogView2>("setSizeXText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeSizeDialogView2) {
            mvpView.setSizeXText(newSizeX)
        }
    }

}
