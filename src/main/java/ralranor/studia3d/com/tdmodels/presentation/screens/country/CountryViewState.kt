/*
 * Implements CountryView by turning every call into a command kept in Moxy's viewCommands queue
 * and forwarding it to each attached view. All five methods follow the same steps: build the
 * command, let beforeApply queue it, stop if no view is attached, call every view, then run
 * afterApply. Under OneExecutionStateStrategy, afterApply drops the command again. As a result,
 * each call reaches views once, either at once or, if none were attached, when one attaches.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.country

import java.util.ArrayList

import ralranor.studia3d.com.tdmodels.presentation.screens.country.adapter.MySection

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `CountryView$$State`: MvpViewState<CountryView>(), CountryView {
    override fun startProgressBar(){
        val command = StartProgressBarCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the queued command stays and is replayed through
        // apply() when a view attaches.
        if (hasNotView()) return
        for(view in views) {
            view.startProgressBar()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replay path: viewCommands calls apply() on a newly attached view for each command still
     * queued.
     */
    inner class StartProgressBarCommand: ViewCommand<CountryView>("startProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.startProgressBar()
        }
    }

    override fun stopProgressBar(){
        val command = StopProgressBarCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(view in views) {
            view.stopProgressBar()
        }
        viewCommands.afterApply(command)
    }

    inner class StopProgressBarCommand: ViewCommand<CountryView>("stopProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.stopProgressBar()
        }
    }

    override fun showErrorToast(){
        val command = ShowErrorToastCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(view in views) {
            view.showErrorToast()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand: ViewCommand<CountryView>("showErrorToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showErrorToast()
        }
    }

    override fun setCountryList(listCountry: ArrayList<MySection>){
        val command = SetCountryListCommand(listCountry)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(view in views) {
            view.setCountryList(listCountry)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the list reference until delivery, so a list sent with no view attached reaches the
     * next view that attaches.
     */
    inner class SetCountryListCommand(val listCountry: ArrayList<MySection>): ViewCommand<CountryView>("setCountryList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.setCountryList(listCountry)
        }
    }

    override fun close(){
        val command = CloseCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(view in views) {
            view.close()
        }
        viewCommands.afterApply(command)
    }

    /**
     * A close() sent while no view is attached closes the next view that attaches.
     */
    inner class CloseCommand: ViewCommand<CountryView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.close()
        }
    }
}
