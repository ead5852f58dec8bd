/*
 * Stands between the presenter and any attached ChangeColorDialogView. Each view method wraps its
 * arguments in a command, hands it to the viewCommands queue, delivers it to every attached view,
 * then tells the queue it was applied. The strategy on each command decides what the queue keeps.
 * The color list is kept, with a new list replacing the older queued one, while the selection,
 * toast, URL and close commands are dropped once delivered. Calls made while no view is attached
 * are held in the queue and replayed when a view attaches.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecolor

import ralranor.studia3d.com.tdmodels.domain.models.ColorData
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeColorDialogView$$State` : MvpViewState<ChangeColorDialogView>(), ChangeColorDialogView {

    override fun setColorList(colorDataDataList: List<ColorData>?) {
        val setColorListCommand = SetColorListCommand(colorDataDataList)
        // Queued before the attach check: with no view attached, the command waits and runs on the
        // next attach.
        viewCommands.beforeApply(setColorListCommand)

        if (hasNotView()) return

        views.forEach { it.setColorList(colorDataDataList) }

        // After delivery the command is kept, so a recreated view receives the list again.
        viewCommands.afterApply(setColorListCommand)
    }

    /**
     * With no view attached, the command stays queued and runs once on the next attach; after
     * delivery afterApply removes it, so a recreated dialog does not re-select the position.
     */
    override fun setSelectChoice(position: Int?) {
        val setSelectChoiceCommand = SetSelectChoiceCommand(position)
        viewCommands.beforeApply(setSelectChoiceCommand)

        if (hasNotView()) return

        views.forEach { it.setSelectChoice(position) }

        viewCommands.afterApply(setSelectChoiceCommand)
    }

    override fun showToast(message: String?) {
        val showToastCommand = ShowToastCommand(message)
        viewCommands.beforeApply(showToastCommand)

        if (hasNotView()) return

        views.forEach { it.showToast(message) }

        viewCommands.afterApply(showToastCommand)
    }

    override fun showUrlScreen(urlBrowser: String?) {
        val showUrlScreenCommand = ShowUrlScreenCommand(urlBrowser)
        viewCommands.beforeApply(showUrlScreenCommand)

        if (hasNotView()) return

        views.forEach { it.showUrlScreen(urlBrowser) }

        viewCommands.afterApply(showUrlScreenCommand)
    }

    /**
     * A close issued while detached waits in the queue, so the dialog still closes when a view
     * next attaches.
     */
    override fun close() {
        val closeCommand = CloseCommand()
        viewCommands.beforeApply(closeCommand)

        if (hasNotView()) return

        views.forEach { it.close() }

        viewCommands.afterApply(closeCommand)
    }

    /**
     * Holds the list so the queue can replay it; under AddToEndSingleStrategy only the latest list
     * stays queued, so two calls leave just the second.
     */
    inner class SetColorListCommand(val colorDataDataList: List<ColorData>?) :
        ViewCommand<ChangeColorDialogView>("setColorList", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: ChangeColorDialogView) {
            mvpView.setColorList(colorDataDataList)
        }
    }

    inner class SetSelectChoiceCommand(val position: Int?) :
        ViewCommand<ChangeColorDialogView>("setSelectChoice", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ChangeColorDialogView) {
            mvpView.setSelectChoice(position)
        }
    }

    inner class ShowToastCommand(val message: String?) :
        ViewCommand<ChangeColorDialogView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ChangeColorDialogView) {
            mvpView.showToast(message)
        }
    }

    inner class ShowUrlScreenCommand(val urlBrowser: String?) :
        ViewCommand<ChangeColorDialogView>("showUrlScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ChangeColorDialogView) {
            mvpView.showUrlScreen(urlBrowser)
        }
    }

    inner class CloseCommand :
        ViewCommand<ChangeColorDialogView>("close", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ChangeColorDialogView) {
            mvpView.close()
        }
    }
}
