/*
 * Sits between the presenter and the real screen views: each TdModelView call is wrapped in a
 * command object, offered to the viewCommands queue, delivered to every view currently in views,
 * and then released. The shared state is the command queue and the attached-view collection
 * inherited from MvpViewState. Every override keeps the same order: beforeApply, attached-view
 * check, dispatch, afterApply. Because every command uses OneExecutionStateStrategy, a call made
 * while no view is attached waits in the queue until one attaches, while a call that already
 * reached a view is not kept for later views.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel

import ralranor.studia3d.com.tdmodels.domain.models.InstagramData
import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.domain.models.MaterialList
import ralranor.studia3d.com.tdmodels.domain.models.OrderParams
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Model
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The presenter talks to this object as if it were the view. It declares no fields of its own, and
 * each override differs from the others only in command type and arguments, so a new interface
 * method needs both an override here and a matching inner command class.
 */
class `TdModelView$$State` :
    MvpViewState<TdModelView>(),
    TdModelView {

    /**
     * Worked case: the presenter calls this with no view attached, so the queue holds one
     * StartProgressBarCommand. When a view attaches, the queue is replayed, that view runs
     * startProgressBar once, and the command is removed, so a second attach shows nothing.
     */
    override fun startProgressBar() {
        val startProgressBarCommand = StartProgressBarCommand()
        // beforeApply must come before the view check; under this strategy it appends the command
        // to the queue, and that is what keeps the call alive while no view exists.
        viewCommands.beforeApply(startProgressBarCommand)
        // hasNotView is true when views is null or empty. Returning here skips afterApply, so the
        // command stays queued for the next view that attaches.
        if (hasNotView()) return

        // With two attached views, both run the method before afterApply, so the command is
        // removed once, after all of them.
        for (view in views) {
            view.startProgressBar()
        }

        // afterApply removes the command from the queue. Without it the command would stay queued
        // and replay on every later attach, for instance showing progress again after a reattach.
        viewCommands.afterApply(startProgressBarCommand)
    }

    /**
     * Queued in the same way as startProgressBar. If both are called while detached, the attaching
     * view receives them in call order.
     */
    override fun stopProgressBar() {
        val stopProgressBarCommand = StopProgressBarCommand()
        viewCommands.beforeApply(stopProgressBarCommand)
        if (hasNotView()) return

        for (view in views) {
            view.stopProgressBar()
        }

        viewCommands.afterApply(stopProgressBarCommand)
    }

    /**
     * titleId and messageId are non-null Ints forwarded unchanged; this class does not inspect
     * them. A dialog requested while detached is shown once on attach, not again after a later
     * reattach.
     */
    override fun showErrorDialog(titleId: Int, messageId: Int) {
        val showErrorDialogCommand = ShowErrorDialogCommand(titleId, messageId)
        viewCommands.beforeApply(showErrorDialogCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showErrorDialog(titleId, messageId)
        }

        viewCommands.afterApply(showErrorDialogCommand)
    }

    /**
     * The message text is stored in the command, so a toast requested while detached still appears
     * with the same text once a view attaches.
     */
    override fun showToast(message: String) {
        val showToastCommand = ShowToastCommand(message)
        viewCommands.beforeApply(showToastCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showToast(message)
        }

        viewCommands.afterApply(showToastCommand)
    }

    /**
     * The command keeps the Model reference it was given, not a copy. If that object changes
     * before a queued replay, the view receives the changed object; null is passed through as
     * null.
     */
    override fun setModelOnView(model: Model?) {
        val setModelOnViewCommand = SetModelOnViewCommand(model)
        viewCommands.beforeApply(setModelOnViewCommand)
        if (hasNotView()) return

        for (view in views) {
            view.setModelOnView(model)
        }

        viewCommands.afterApply(setModelOnViewCommand)
    }

    /**
     * Has its own command type, separate from setModelOnView. If both are queued while detached,
     * they replay in the order they were called.
     */
    override fun reRenderModel(model: Model?) {
        val reRenderModelCommand = ReRenderModelCommand(model)
        viewCommands.beforeApply(reRenderModelCommand)
        if (hasNotView()) return

        for (view in views) {
            view.reRenderModel(model)
        }

        viewCommands.afterApply(reRenderModelCommand)
    }

    /**
     * Null text is queued and delivered as null; no default is substituted here.
     */
    override fun setNameText(nameText: String?) {
        val setNameTextCommand = SetNameTextCommand(nameText)
        viewCommands.beforeApply(setNameTextCommand)
        if (hasNotView()) return

        for (view in views) {
            view.setNameText(nameText)
        }

        viewCommands.afterApply(setNameTextCommand)
    }

    /**
     * Each call adds a new command. Two calls while detached replay both, oldest first, so the
     * later value is applied last.
     */
    override fun setFormatText(formatText: String?) {
        val setFormatTextCommand = SetFormatTextCommand(formatText)
        viewCommands.beforeApply(setFormatTextCommand)
        if (hasNotView()) return

        for (view in views) {
            view.setFormatText(formatText)
        }

        viewCommands.afterApply(setFormatTextCommand)
    }

    /**
     * countData is Int?; zero and null are both forwarded unchanged.
     */
    override fun setCountText(countData: Int?) {
        val setCountTextCommand = SetCountTextCommand(countData)
        viewCommands.beforeApply(setCountTextCommand)
        if (hasNotView()) return

        for (view in views) {
            view.setCountText(countData)
        }

        viewCommands.afterApply(setCountTextCommand)
    }

    /**
     * Only sends the label value. setScale is a separate command, so calling one here does not
     * trigger the other.
     */
    override fun setScaleText(textProgress: Float?) {
        val setScaleTextCommand = SetScaleTextCommand(textProgress)
        viewCommands.beforeApply(setScaleTextCommand)
        if (hasNotView()) return

        for (view in views) {
            view.setScaleText(textProgress)
        }

        viewCommands.afterApply(setScaleTextCommand)
    }

    /**
     * All three axis values travel in one command, so a replay delivers them together; each of
     * them may be null independently.
     */
    override fun setSizeModelText(newX: Float?, newY: Float?, newZ: Float?) {
        val setSizeModelTextCommand = SetSizeModelTextCommand(newX, newY, newZ)
        viewCommands.beforeApply(setSizeModelTextCommand)
        if (hasNotView()) return

        for (view in views) {
            view.setSizeModelText(newX, newY, newZ)
        }

        viewCommands.afterApply(setSizeModelTextCommand)
    }

    /**
     * The command always carries true or false, because the parameter is non-null.
     */
    override fun setMetricsSystemText(isMetricsSystem: Boolean) {
        val setMetricsSystemTextCommand = SetMetricsSystemTextCommand(isMetricsSystem)
        viewCommands.beforeApply(setMetricsSystemTextCommand)
        if (hasNotView()) return

        for (view in views) {
            view.setMetricsSystemText(isMetricsSystem)
        }

        viewCommands.afterApply(setMetricsSystemTextCommand)
    }

    /**
     * newVolume arrives already computed; this class does no arithmetic or unit handling on it.
     */
    override fun setVolumeText(newVolume: Float?) {
        val setVolumeTextCommand = SetVolumeTextCommand(newVolume)
        viewCommands.beforeApply(setVolumeTextCommand)
        if (hasNotView()) return

        for (view in views) {
            view.setVolumeText(newVolume)
        }

        viewCommands.afterApply(setVolumeTextCommand)
    }

    /**
     * Like setVolumeText, the area value is forwarded as given, null included.
     */
    override fun setSquareText(newSquare: Float?) {
        val setSquareTextCommand = SetSquareTextCommand(newSquare)
        viewCommands.beforeApply(setSquareTextCommand)
        if (hasNotView()) return

        for (view in views) {
            view.setSquareText(newSquare)
        }

        viewCommands.afterApply(setSquareTextCommand)
    }

    /**
     * setSeekBarMax and setSeekBarProgress are independent commands. While detached they replay in
     * call order, so calling max before progress keeps that order on the attaching view.
     */
    override fun setSeekBarMax(maxVolume: Int?) {
        val setSeekBarMaxCommand = SetSeekBarMaxCommand(maxVolume)
        viewCommands.beforeApply(setSeekBarMaxCommand)
        if (hasNotView()) return

        for (view in views) {
            view.setSeekBarMax(maxVolume)
        }

        viewCommands.afterApply(setSeekBarMaxCommand)
    }

    /**
     * The progress value is not checked against any earlier max here; the view receives whatever
     * Int? is passed.
     */
    override fun setSeekBarProgress(progressVolume: Int?) {
        val setSeekBarProgressCommand = SetSeekBarProgressCommand(progressVolume)
        viewCommands.beforeApply(setSeekBarProgressCommand)
        if (hasNotView()) return

        for (view in views) {
            view.setSeekBarProgress(progressVolume)
        }

        viewCommands.afterApply(setSeekBarProgressCommand)
    }

    /**
     * Carries a nullable Float to the view with no clamping in this class.
     */
    override fun setScale(scale: Float?) {
        val setScaleCommand = SetScaleCommand(scale)
        viewCommands.beforeApply(setScaleCommand)
        if (hasNotView()) return

        for (view in views) {
            view.setScale(scale)
        }

        viewCommands.afterApply(setScaleCommand)
    }

    /**
     * Takes no arguments. A hide request made while detached is applied once to the next view that
     * attaches.
     */
    override fun hideKeyboard() {
        val hideKeyboardCommand = HideKeyboardCommand()
        viewCommands.beforeApply(hideKeyboardCommand)
        if (hasNotView()) return

        for (view in views) {
            view.hideKeyboard()
        }

        viewCommands.afterApply(hideKeyboardCommand)
    }

    /**
     * The list reference is stored, not copied. An empty list and null are both forwarded as
     * given.
     */
    override fun setInstaDataList(instaList: List<InstagramData>?) {
        val setInstaDataListCommand = SetInstaDataListCommand(instaList)
        viewCommands.beforeApply(setInstaDataListCommand)
        if (hasNotView()) return

        for (view in views) {
            view.setInstaDataList(instaList)
        }

        viewCommands.afterApply(setInstaDataListCommand)
    }

    /**
     * Bundles the current scale progress with the Model reference in one command, so the dialog
     * always receives both together.
     */
    override fun showChangeSizeDialog(scaleProgress: Float?, model: Model?) {
        val showChangeSizeDialogCommand = ShowChangeSizeDialogCommand(scaleProgress, model)
        viewCommands.beforeApply(showChangeSizeDialogCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showChangeSizeDialog(scaleProgress, model)
        }

        viewCommands.afterApply(showChangeSizeDialogCommand)
    }

    /**
     * countOrder is forwarded as Int?, so the dialog may receive null as its starting count.
     */
    override fun showChangeCountDialog(countOrder: Int?) {
        val showChangeCountDialogCommand = ShowChangeCountDialogCommand(countOrder)
        viewCommands.beforeApply(showChangeCountDialogCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showChangeCountDialog(countOrder)
        }

        viewCommands.afterApply(showChangeCountDialogCommand)
    }

    /**
     * material and choiceColor are stored side by side and reach the view in the same call.
     */
    override fun showChangeColorDialog(material: Material?, choiceColor: Int?) {
        val showChangeColorDialogCommand = ShowChangeColorDialogCommand(material, choiceColor)
        viewCommands.beforeApply(showChangeColorDialogCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showChangeColorDialog(material, choiceColor)
        }

        viewCommands.afterApply(showChangeColorDialogCommand)
    }

    /**
     * Same shape as the colour dialog, with choiceInfill in place of choiceColor.
     */
    override fun showChangeInfillDialog(material: Material?, choiceInfill: Int?) {
        val showChangeInfillDialogCommand = ShowChangeInfillDialogCommand(material, choiceInfill)
        viewCommands.beforeApply(showChangeInfillDialogCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showChangeInfillDialog(material, choiceInfill)
        }

        viewCommands.afterApply(showChangeInfillDialogCommand)
    }

    /**
     * Passes the whole MaterialList together with choiceInfill, unchanged.
     */
    override fun showChangeMaterialDialog(materialList: MaterialList?, choiceInfill: Int?) {
        val showChangeMaterialDialogCommand =
            ShowChangeMaterialDialogCommand(materialList, choiceInfill)
        viewCommands.beforeApply(showChangeMaterialDialogCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showChangeMaterialDialog(materialList, choiceInfill)
        }

        viewCommands.afterApply(showChangeMaterialDialogCommand)
    }

    /**
     * isSelected is Boolean?, so three states can reach the view: true, false and null.
     */
    override fun changeColorButtonColor(isSelected: Boolean?) {
        val changeColorButtonColorCommand = ChangeColorButtonColorCommand(isSelected)
        viewCommands.beforeApply(changeColorButtonColorCommand)
        if (hasNotView()) return

        for (view in views) {
            view.changeColorButtonColor(isSelected)
        }

        viewCommands.afterApply(changeColorButtonColorCommand)
    }

    /**
     * Independent of the other button-colour commands; each one has to be sent on its own.
     */
    override fun changeInfillButtonColor(isSelected: Boolean?) {
        val changeInfillButtonColorCommand = ChangeInfillButtonColorCommand(isSelected)
        viewCommands.beforeApply(changeInfillButtonColorCommand)
        if (hasNotView()) return

        for (view in views) {
            view.changeInfillButtonColor(isSelected)
        }

        viewCommands.afterApply(changeInfillButtonColorCommand)
    }

    /**
     * Nullable flag forwarded as is, like the other button-colour calls.
     */
    override fun changeMaterialButtonColor(isSelected: Boolean?) {
        val changeMaterialButtonColorCommand = ChangeMaterialButtonColorCommand(isSelected)
        viewCommands.beforeApply(changeMaterialButtonColorCommand)
        if (hasNotView()) return

        for (view in views) {
            view.changeMaterialButtonColor(isSelected)
        }

        viewCommands.afterApply(changeMaterialButtonColorCommand)
    }

    /**
     * One-execution as well, so a highlight delivered before a reattach is not restored by this
     * class.
     */
    override fun changeCreateOrderButtonColor(isSelected: Boolean?) {
        val changeCreateOrderButtonColorCommand = ChangeCreateOrderButtonColorCommand(isSelected)
        viewCommands.beforeApply(changeCreateOrderButtonColorCommand)
        if (hasNotView()) return

        for (view in views) {
            view.changeCreateOrderButtonColor(isSelected)
        }

        viewCommands.afterApply(changeCreateOrderButtonColorCommand)
    }

    /**
     * urlString is non-null and passed through without checks. Because the command runs once, a
     * view that attaches later does not open the browser again.
     */
    override fun openIntentBrowserInstagram(urlString: String) {
        val openIntentBrowserInstagramCommand = OpenIntentBrowserInstagramCommand(urlString)
        viewCommands.beforeApply(openIntentBrowserInstagramCommand)
        if (hasNotView()) return

        for (view in views) {
            view.openIntentBrowserInstagram(urlString)
        }

        viewCommands.afterApply(openIntentBrowserInstagramCommand)
    }

    /**
     * Navigation request carrying a nullable OrderParams. It is delivered once and not repeated on
     * reattach.
     */
    override fun showCreateOrderFragment(orderParameters: OrderParams?) {
        val showCreateOrderFragmentCommand = ShowCreateOrderFragmentCommand(orderParameters)
        viewCommands.beforeApply(showCreateOrderFragmentCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showCreateOrderFragment(orderParameters)
        }

        viewCommands.afterApply(showCreateOrderFragmentCommand)
    }

    /**
     * nameModel is only forwarded; nothing is returned to the presenter through this path.
     */
    override fun getImagePreviewModel(nameModel: String) {
        val getImagePreviewModelCommand = GetImagePreviewModelCommand(nameModel)
        viewCommands.beforeApply(getImagePreviewModelCommand)
        if (hasNotView()) return

        for (view in views) {
            view.getImagePreviewModel(nameModel)
        }

        viewCommands.afterApply(getImagePreviewModelCommand)
    }

    /**
     * Each queued call runs once: two calls while detached open the profile twice on the attaching
     * view.
     */
    override fun openProfileFragment() {
        val openProfileFragmentCommand = OpenProfileFragmentCommand()
        viewCommands.beforeApply(openProfileFragmentCommand)
        if (hasNotView()) return

        for (view in views) {
            view.openProfileFragment()
        }

        viewCommands.afterApply(openProfileFragmentCommand)
    }

    /**
     * Same queue-once behaviour as openProfileFragment.
     */
    override fun openLibraryFragment() {
        val openLibraryFragmentCommand = OpenLibraryFragmentCommand()
        viewCommands.beforeApply(openLibraryFragmentCommand)
        if (hasNotView()) return

        for (view in views) {
            view.openLibraryFragment()
        }

        viewCommands.afterApply(openLibraryFragmentCommand)
    }

    /**
     * No arguments, so every queued instance behaves the same when replayed.
     */
    override fun openSupportFragment() {
        val openSupportFragmentCommand = OpenSupportFragmentCommand()
        viewCommands.beforeApply(openSupportFragmentCommand)
        if (hasNotView()) return

        for (view in views) {
            view.openSupportFragment()
        }

        viewCommands.afterApply(openSupportFragmentCommand)
    }

    /**
     * A tutorial requested while detached appears on the next attach and is then dropped from the
     * queue.
     */
    override fun showTutorialDialog() {
        val showTutorialDialogCommand = ShowTutorialDialogCommand()
        viewCommands.beforeApply(showTutorialDialogCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showTutorialDialog()
        }

        viewCommands.afterApply(showTutorialDialogCommand)
    }

    /**
     * Follows the same beforeApply, check, dispatch, afterApply order as every other override
     * here.
     */
    override fun showMemoryFragment() {
        val showMemoryFragmentCommand = ShowMemoryFragmentCommand()
        viewCommands.beforeApply(showMemoryFragmentCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showMemoryFragment()
        }

        viewCommands.afterApply(showMemoryFragmentCommand)
    }

    /**
     * Delivered to every attached view, not just one.
     */
    override fun openNewsFragment() {
        val openNewsFragmentCommand = OpenNewsFragmentCommand()
        viewCommands.beforeApply(openNewsFragmentCommand)
        if (hasNotView()) return

        for (view in views) {
            view.openNewsFragment()
        }

        viewCommands.afterApply(openNewsFragmentCommand)
    }

    /**
     * Queued like the other navigation calls when no view is present.
     */
    override fun showShopFragment() {
        val showShopFragmentCommand = ShowShopFragmentCommand()
        viewCommands.beforeApply(showShopFragmentCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showShopFragment()
        }

        viewCommands.afterApply(showShopFragmentCommand)
    }

    /**
     * isVisible is non-null. This flag and the notify flag below use separate commands and are
     * never merged, so each must be set on its own.
     */
    override fun isVisibleNewMessage(isVisible: Boolean) {
        val isVisibleNewMessageCommand = IsVisibleNewMessageCommand(isVisible)
        viewCommands.beforeApply(isVisibleNewMessageCommand)
        if (hasNotView()) return

        for (view in views) {
            view.isVisibleNewMessage(isVisible)
        }

        viewCommands.afterApply(isVisibleNewMessageCommand)
    }

    /**
     * Last override. It still ends with afterApply, so the flag does not linger in the queue after
     * delivery.
     */
    override fun isVisibleNewMessageNotify(isVisible: Boolean) {
        val isVisibleNewMessageNotifyCommand = IsVisibleNewMessageNotifyCommand(isVisible)
        viewCommands.beforeApply(isVisibleNewMessageNotifyCommand)
        if (hasNotView()) return

        for (view in views) {
            view.isVisibleNewMessageNotify(isVisible)
        }

        viewCommands.afterApply(isVisibleNewMessageNotifyCommand)
    }

    /**
     * Each command stores its arguments as vals when it is built and replays them in apply. The
     * string given to ViewCommand is its tag, equal to the method name, and the strategy class
     * matches the interface annotation.
     */
    inner class IsVisibleNewMessageNotifyCommand(val isVisible: Boolean) :
        ViewCommand<TdModelView>("isVisibleNewMessageNotify", OneExecutionStateStrategy::class.java) {
        /**
         * apply runs when the queue is replayed onto a newly attached view. Direct dispatch in the
         * override calls the view method itself, not this apply.
         */
        override fun apply(mvpView: TdModelView) {
            mvpView.isVisibleNewMessageNotify(isVisible)
        }
    }

    /**
     * Being inner, each command also holds a reference to the enclosing state object for as long
     * as it stays queued.
     */
    inner class IsVisibleNewMessageCommand(val isVisible: Boolean) :
        ViewCommand<TdModelView>("isVisibleNewMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.isVisibleNewMessage(isVisible)
        }
    }

    /**
     * Argument-free commands like this one need no stored fields; a new instance per call keeps
     * each queued request separate.
     */
    inner class ShowShopFragmentCommand :
        ViewCommand<TdModelView>("showShopFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.showShopFragment()
        }
    }

    inner class OpenNewsFragmentCommand :
        ViewCommand<TdModelView>("openNewsFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.openNewsFragment()
        }
    }

    inner class ShowMemoryFragmentCommand :
        ViewCommand<TdModelView>("showMemoryFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.showMemoryFragment()
        }
    }

    inner class ShowTutorialDialogCommand :
        ViewCommand<TdModelView>("showTutorialDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.showTutorialDialog()
        }
    }

    inner class OpenSupportFragmentCommand :
        ViewCommand<TdModelView>("openSupportFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.openSupportFragment()
        }
    }

    inner class OpenLibraryFragmentCommand :
        ViewCommand<TdModelView>("openLibraryFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.openLibraryFragment()
        }
    }

    inner class OpenProfileFragmentCommand :
        ViewCommand<TdModelView>("openProfileFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.openProfileFragment()
        }
    }

    /**
     * Holds the non-null model name, so a replay cannot deliver null here.
     */
    inner class GetImagePreviewModelCommand(val nameModel: String) :
        ViewCommand<TdModelView>("getImagePreviewModel", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.getImagePreviewModel(nameModel)
        }
    }

    /**
     * orderParameters stays nullable through storage and replay.
     */
    inner class ShowCreateOrderFragmentCommand(val orderParameters: OrderParams?) :
        ViewCommand<TdModelView>("showCreateOrderFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.showCreateOrderFragment(orderParameters)
        }
    }

    /**
     * The constructor arguments are spread over several lines but mean the same as in the shorter
     * commands: tag, then strategy.
     */
    inner class OpenIntentBrowserInstagramCommand(val urlString: String) :
        ViewCommand<TdModelView>(
            "openIntentBrowserInstagram",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: TdModelView) {
            mvpView.openIntentBrowserInstagram(urlString)
        }
    }

    inner class ChangeCreateOrderButtonColorCommand(val isSelected: Boolean?) :
        ViewCommand<TdModelView>(
            "changeCreateOrderButtonColor",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: TdModelView) {
            mvpView.changeCreateOrderButtonColor(isSelected)
        }
    }

    inner class ChangeMaterialButtonColorCommand(val isSelected: Boolean?) :
        ViewCommand<TdModelView>("changeMaterialButtonColor", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.changeMaterialButtonColor(isSelected)
        }
    }

    inner class ChangeInfillButtonColorCommand(val isSelected: Boolean?) :
        ViewCommand<TdModelView>("changeInfillButtonColor", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.changeInfillButtonColor(isSelected)
        }
    }

    inner class ChangeColorButtonColorCommand(val isSelected: Boolean?) :
        ViewCommand<TdModelView>("changeColorButtonColor", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.changeColorButtonColor(isSelected)
        }
    }

    /**
     * Both fields are nullable and passed to the view in their declared order, list first.
     */
    inner class ShowChangeMaterialDialogCommand(
        val materialList: MaterialList?,
        val choiceInfill: Int?
    ) : ViewCommand<TdModelView>("showChangeMaterialDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.showChangeMaterialDialog(materialList, choiceInfill)
        }
    }

    inner class ShowChangeInfillDialogCommand(val material: Material?, val choiceInfill: Int?) :
        ViewCommand<TdModelView>("showChangeInfillDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.showChangeInfillDialog(material, choiceInfill)
        }
    }

    inner class ShowChangeColorDialogCommand(val material: Material?, val choiceColor: Int?) :
        ViewCommand<TdModelView>("showChangeColorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.showChangeColorDialog(material, choiceColor)
        }
    }

    inner class ShowChangeCountDialogCommand(val countOrder: Int?) :
        ViewCommand<TdModelView>("showChangeCountDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.showChangeCountDialog(countOrder)
        }
    }

    /**
     * Keeps scaleProgress and the Model reference together until apply runs.
     */
    inner class ShowChangeSizeDialogCommand(val scaleProgress: Float?, val model: Model?) :
        ViewCommand<TdModelView>("showChangeSizeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.showChangeSizeDialog(scaleProgress, model)
        }
    }

    /**
     * Stores the list reference as given; an empty list replays as empty.
     */
    inner class SetInstaDataListCommand(val instaList: List<InstagramData>?) :
        ViewCommand<TdModelView>("setInstaDataList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.setInstaDataList(instaList)
        }
    }

    inner class HideKeyboardCommand :
        ViewCommand<TdModelView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.hideKeyboard()
        }
    }

    inner class SetScaleCommand(val scale: Float?) :
        ViewCommand<TdModelView>("setScale", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.setScale(scale)
        }
    }

    inner class SetSeekBarProgressCommand(val progressVolume: Int?) :
        ViewCommand<TdModelView>("setSeekBarProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.setSeekBarProgress(progressVolume)
        }
    }

    inner class SetSeekBarMaxCommand(val maxVolume: Int?) :
        ViewCommand<TdModelView>("setSeekBarMax", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.setSeekBarMax(maxVolume)
        }
    }

    inner class SetSquareTextCommand(val newSquare: Float?) :
        ViewCommand<TdModelView>("setSquareText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.setSquareText(newSquare)
        }
    }

    inner class SetVolumeTextCommand(val newVolume: Float?) :
        ViewCommand<TdModelView>("setVolumeText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.setVolumeText(newVolume)
        }
    }

    /**
     * The only stored field is a non-null Boolean, so apply always passes true or false.
     */
    inner class SetMetricsSystemTextCommand(val isMetricsSystem: Boolean) :
        ViewCommand<TdModelView>("setMetricsSystemText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.setMetricsSystemText(isMetricsSystem)
        }
    }

    /**
     * Three separate nullable fields; apply passes them in x, y, z order.
     */
    inner class SetSizeModelTextCommand(val newX: Float?, val newY: Float?, val newZ: Float?) :
        ViewCommand<TdModelView>("setSizeModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.setSizeModelText(newX, newY, newZ)
        }
    }

    inner class SetScaleTextCommand(val textProgress: Float?) :
        ViewCommand<TdModelView>("setScaleText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.setScaleText(textProgress)
        }
    }

    inner class SetCountTextCommand(val countData: Int?) :
        ViewCommand<TdModelView>("setCountText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.setCountText(countData)
        }
    }

    inner class SetFormatTextCommand(val formatText: String?) :
        ViewCommand<TdModelView>("setFormatText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.setFormatText(formatText)
        }
    }

    inner class SetNameTextCommand(val nameText: String?) :
        ViewCommand<TdModelView>("setNameText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.setNameText(nameText)
        }
    }

    /**
     * Holds the same kind of Model reference as SetModelOnViewCommand, but replays the re-render
     * call instead.
     */
    inner class ReRenderModelCommand(val model: Model?) :
        ViewCommand<TdModelView>("reRenderModel", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.reRenderModel(model)
        }
    }

    inner class SetModelOnViewCommand(val model: Model?) :
        ViewCommand<TdModelView>("setModelOnView", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.setModelOnView(model)
        }
    }

    /**
     * message is non-null, matching the interface signature.
     */
    inner class ShowToastCommand(val message: String) :
        ViewCommand<TdModelView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.showToast(message)
        }
    }

    /**
     * Keeps both Ints in title, message order for apply.
     */
    inner class ShowErrorDialogCommand(val titleId: Int, val messageId: Int) :
        ViewCommand<TdModelView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.showErrorDialog(titleId, messageId)
        }
    }

    inner class StopProgressBarCommand :
        ViewCommand<TdModelView>("stopProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.stopProgressBar()
        }
    }

    /**
     * Like every other command here, apply calls exactly one view method with the stored values
     * and nothing else.
     */
    inner class StartProgressBarCommand :
        ViewCommand<TdModelView>("startProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TdModelView) {
            mvpView.startProgressBar()
        }
    }
}
