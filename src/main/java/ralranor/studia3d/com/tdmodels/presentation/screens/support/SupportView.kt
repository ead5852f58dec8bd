/*
 * Declares the commands the support presenter sends to its screen: progress, toast, ticket and
 * stories lists, navigation, two placeholder toggles and closing. Every method uses
 * OneExecutionStateStrategy, so a command issued while no view is attached waits in the queue,
 * runs once on the next attach and is then dropped rather than replayed.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.support

import ralranor.studia3d.com.tdmodels.data.models.stories.StoriesDataItem
import ralranor.studia3d.com.tdmodels.domain.models.Ticket

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SupportView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startProgressBar()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun stopProgressBar()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setTicketList(listTicket: List<Ticket>?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setStoriesList(listStories: List<StoriesDataItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTicketDetails(ticket: Ticket)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStoriesScreen(storiesData: StoriesDataItem)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAddTicketFragment()

    /**
     * showEmptyData toggles the screen-wide placeholder the presenter uses for unresolved hosts,
     * while showEmptyDataTicket covers only the ticket list.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmptyData(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmptyDataTicket(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()

}
