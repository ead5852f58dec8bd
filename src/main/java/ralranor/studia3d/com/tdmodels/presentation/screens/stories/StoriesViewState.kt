/*
 * Implements StoriesView for the presenter side: each call becomes a command object that the
 * strategy queue records, then runs on every attached view. The six setup commands use
 * AddToEndSingleStrategy, so a new call replaces the older command of the same class, and the
 * latest one is replayed to a view that attaches later. showUrlScreen and close use
 * OneExecutionStateStrategy and leave the queue once applied. Each method keeps the same order:
 * record, return early when no view is attached, call the views, then afterApply.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.stories

import com.teresaholfeld.stories.StoriesProgressView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `StoriesView$$State` : MvpViewState<StoriesView>(), StoriesView {
    /**
     * Each command stores its arguments so apply can replay the same call on a view that attaches
     * later.
     */
    inner class SetImageFromServerCommand(val urlString: String?) :
        ViewCommand<StoriesView>("setImageFromServer", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: StoriesView) {
            mvpView.setImageFromServer(urlString)
        }
    }


    inner class SetTextCommand(val contentString: String?) :
        ViewCommand<StoriesView>("setText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: StoriesView) {
            mvpView.setText(contentString)
        }
    }

    inner class StartStoriesCommand(val count: Int?) :
        ViewCommand<StoriesView>("startStories", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: StoriesView) {
            mvpView.startStories(count)
        }
    }

    /**
     * Keeps a reference to the listener, which the presenter passes as itself, so a recreated
     * activity gets it registered again on attach.
     */
    inner class SetListenerStoriesCommand(val storiesListener: StoriesProgressView.StoriesListener) :
        ViewCommand<StoriesView>("setListenerStories", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: StoriesView) {
            mvpView.setListenerStories(storiesListener)
        }
    }

    inner class SetDurationStoriesCommand(val duration: Long?) :
        ViewCommand<StoriesView>("setDurationStories", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: StoriesView) {
            mvpView.setDurationStories(duration)
        }
    }

    inner class SetCountStoriesCommand(val count: Int?) :
        ViewCommand<StoriesView>("setCountStories", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: StoriesView) {
            mvpView.setCountStories(count)
        }
    }

    inner class ShowUrlScreenCommand(val urlBrowser: String?) :
        ViewCommand<StoriesView>("showUrlScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoriesView) {
            mvpView.showUrlScreen(urlBrowser)
        }
    }


    inner class CloseCommand : ViewCommand<StoriesView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoriesView) {
            mvpView.close()
        }
    }

    override fun setImageFromServer(urlString: String?) {
        val command = SetImageFromServerCommand(urlString)

        // Recording comes first, so a call made while no view is attached is still kept and
        // replayed on attach.
        this.viewCommands.beforeApply(command)

        // With no view the method stops here and afterApply is skipped. For these setup commands
        // that makes no difference, because the command stays queued either way.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setImageFromServer(urlString)
        }

        // This runs only after every view has been called. AddToEndSingleStrategy keeps the
        // command, so it is replayed to a recreated view.
        this.viewCommands.afterApply(command)
    }

    override fun setText(contentString: String?) {
        val command = SetTextCommand(contentString)

        this.viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setText(contentString)
        }

        this.viewCommands.afterApply(command)
    }

    override fun startStories(count: Int?) {
        val command = StartStoriesCommand(count)

        this.viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.startStories(count)
        }

        this.viewCommands.afterApply(command)
    }

    override fun setListenerStories(storiesListener: StoriesProgressView.StoriesListener) {
        val command = SetListenerStoriesCommand(storiesListener)

        this.viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setListenerStories(storiesListener)
        }

        this.viewCommands.afterApply(command)
    }

    override fun setDurationStories(duration: Long?) {
        val command = SetDurationStoriesCommand(duration)

        this.viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setDurationStories(duration)
        }

        this.viewCommands.afterApply(command)
    }

    override fun setCountStories(count: Int?) {
        val command = SetCountStoriesCommand(count)

        this.viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setCountStories(count)
        }

        this.viewCommands.afterApply(command)
    }

    override fun showUrlScreen(urlBrowser: String?) {
        val command = ShowUrlScreenCommand(urlBrowser)

        // OneExecutionStateStrategy queues the command here, so without a view it waits and opens
        // the browser on the next attach.
        this.viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showUrlScreen(urlBrowser)
        }

        // Removes the command again, so a recreated activity does not open the browser a second
        // time.
        this.viewCommands.afterApply(command)
    }


    override fun close() {
        val command = CloseCommand()

        // Same queueing as showUrlScreen: a close issued by onComplete while detached finishes the
        // screen once a view attaches.
        this.viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.close()
        }

        // Dropping the command here keeps a later attach from finishing the new activity again.
        this.viewCommands.afterApply(command)
    }
}
