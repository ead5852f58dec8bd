/*
 * Implements SupportView as a Moxy view state that sits between the presenter and the real views.
 * Each call wraps its arguments in a command object and registers it with the command queue. If
 * any view is attached, the call then runs on every attached view before the queue's strategy
 * handles the command again. With OneExecutionStateStrategy the queue keeps a command only until
 * it has been applied, so the command classes at the end hold the arguments needed to run a call
 * later on a view that attaches afterwards.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.support

import ralranor.studia3d.com.tdmodels.data.models.stories.StoriesDataItem
import ralranor.studia3d.com.tdmodels.domain.models.Ticket

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The name must match the one the presenter's view state provider constructs, since the provider
 * creates this class by that exact name.
 */
class `SupportView$$State` : MvpViewState<SupportView>(), SupportView {
    /**
     * Every method below follows this pattern: beforeApply queues the command, the early return
     * leaves it queued while no view is attached so it runs on attach, and afterApply lets the
     * strategy remove it once every view has received the call.
     */
    override fun startProgressBar() {
        val startProgressBarCommand = StartProgressBarCommand()
        viewCommands.beforeApply(startProgressBarCommand)

        if (hasNotView()) return

        views.forEach { it.startProgressBar() }

        viewCommands.afterApply(startProgressBarCommand)
    }

    override fun stopProgressBar() {
        val stopProgressBarCommand = StopProgressBarCommand()
        viewCommands.beforeApply(stopProgressBarCommand)

        if (hasNotView()) return

        views.forEach { it.stopProgressBar() }

        viewCommands.afterApply(stopProgressBarCommand)
    }

    /**
     * The message is captured in the command, so a toast issued with no view attached is shown on
     * the next attach.
     */
    override fun showToast(message: String) {
        val showToastCommand = ShowToastCommand(message)
        viewCommands.beforeApply(showToastCommand)

        if (hasNotView()) return

        views.forEach { it.showToast(message) }

        viewCommands.afterApply(showToastCommand)
    }

    /**
     * Null is forwarded unchanged to every view.
     */
    override fun setTicketList(listTicket: List<Ticket>?) {
        val setTicketListCommand = SetTicketListCommand(listTicket)
        viewCommands.beforeApply(setTicketListCommand)

        if (hasNotView()) return

        views.forEach { it.setTicketList(listTicket) }

        viewCommands.afterApply(setTicketListCommand)
    }

    override fun setStoriesList(listStories: List<StoriesDataItem>) {
        val setStoriesListCommand = SetStoriesListCommand(listStories)
        viewCommands.beforeApply(setStoriesListCommand)

        if (hasNotView()) return

        views.forEach { it.setStoriesList(listStories) }

        viewCommands.afterApply(setStoriesListCommand)
    }

    /**
     * The command carries the ticket, so a view that attaches later still opens details for the
     * ticket that was clicked.
     */
    override fun showTicketDetails(ticket: Ticket) {
        val showTicketDetailsCommand = ShowTicketDetailsCommand(ticket)
        viewCommands.beforeApply(showTicketDetailsCommand)

        if (hasNotView()) return

        views.forEach { it.showTicketDetails(ticket) }

        viewCommands.afterApply(showTicketDetailsCommand)
    }

    override fun showStoriesScreen(storiesData: StoriesDataItem) {
        val showStoriesScreenCommand = ShowStoriesScreenCommand(storiesData)
        viewCommands.beforeApply(showStoriesScreenCommand)

        if (hasNotView()) return

        views.forEach { it.showStoriesScreen(storiesData) }

        viewCommands.afterApply(showStoriesScreenCommand)
    }

    override fun showAddTicketFragment() {
        val showAddTicketFragmentCommand = ShowAddTicketFragmentCommand()
        viewCommands.beforeApply(showAddTicketFragmentCommand)

        if (hasNotView()) return

        views.forEach { it.showAddTicketFragment() }

        viewCommands.afterApply(showAddTicketFragmentCommand)
    }

    /**
     * The flag is stored in the command and applied as given, so a queued hide followed by a
     * queued show both run in that order on attach.
     */
    override fun showEmptyData(isVisible: Boolean) {
        val showEmptyDataCommand = ShowEmptyDataCommand(isVisible)
        viewCommands.beforeApply(showEmptyDataCommand)

        if (hasNotView()) return

        views.forEach { it.showEmptyData(isVisible) }

        viewCommands.afterApply(showEmptyDataCommand)
    }

    override fun showEmptyDataTicket(isVisible: Boolean) {
        val showEmptyDataTicketCommand = ShowEmptyDataTicketCommand(isVisible)
        viewCommands.beforeApply(showEmptyDataTicketCommand)

        if (hasNotView()) return

        views.forEach { it.showEmptyDataTicket(isVisible) }

        viewCommands.afterApply(showEmptyDataTicketCommand)
    }

    /**
     * Close is queued like any other command, so a close requested while detached still reaches
     * the next attached view once.
     */
    override fun close() {
        val closeCommand = CloseCommand()
        viewCommands.beforeApply(closeCommand)

        if (hasNotView()) return

        views.forEach { it.close() }

        viewCommands.afterApply(closeCommand)
    }

    /**
     * Each command class takes its method name as the tag and fixes the strategy; apply calls that
     * method again with the stored arguments.
     */
    class StartProgressBarCommand : ViewCommand<SupportView>("startProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SupportView) {
            mvpView.startProgressBar()
        }
    }

    class StopProgressBarCommand : ViewCommand<SupportView>("stopProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SupportView) {
            mvpView.stopProgressBar()
        }
    }

    class ShowToastCommand(val message: String) : ViewCommand<SupportView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SupportView) {
            mvpView.showToast(message)
        }
    }

    class SetTicketListCommand(val listTicket: List<Ticket>?) : ViewCommand<SupportView>("setTicketList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SupportView) {
            mvpView.setTicketList(listTicket)
        }
    }

    class SetStoriesListCommand(val listStories: List<StoriesDataItem>) : ViewCommand<SupportView>("setStoriesList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SupportView) {
            mvpView.setStoriesList(listStories)
        }
    }

    class ShowTicketDetailsCommand(val ticket: Ticket) : ViewCommand<SupportView>("showTicketDetails", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SupportView) {
            mvpView.showTicketDetails(ticket)
        }
    }

    class ShowStoriesScreenCommand(val storiesData: StoriesDataItem) : ViewCommand<SupportView>("showStoriesScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SupportView) {
            mvpView.showStoriesScreen(storiesData)
        }
    }

    class ShowAddTicketFragmentCommand : ViewCommand<SupportView>("showAddTicketFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SupportView) {
            mvpView.showAddTicketFragment()
        }
    }

    class ShowEmptyDataCommand(val visible: Boolean) : ViewCommand<SupportView>("showEmptyData", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SupportView) {
            mvpView.showEmptyData(visible)
        }
    }

    class ShowEmptyDataTicketCommand(val visible: Boolean) : ViewCommand<SupportView>("showEmptyDataTicket", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SupportView) {
            mvpView.showEmptyDataTicket(visible)
        }
    }

    /**
     * Holds no arguments; apply only calls close on the given view.
     */
    class CloseCommand : ViewCommand<SupportView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SupportView) {
            mvpView.close()
        }
    }
}
