/*
 * Hand-written Moxy view state for RegisterView that sits between the presenter and any attached
 * views. Each interface method is wrapped in an inner ViewCommand that can be replayed later, and
 * then sent straight to every attached view. Every method follows the same order: build the
 * command, register it with beforeApply, stop if no view is attached, call each view, then
 * afterApply. Because every command uses the one-execution strategy, a call made while the screen
 * is detached waits in the queue and runs once when a view attaches.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.register

import android.graphics.Bitmap
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Presenters talk to this class as if it were the view; it fans calls out to the views in the
 * inherited views set and keeps the command queue.
 */
class `RegisterView$$State` : MvpViewState<RegisterView>(), RegisterView {

    /**
     * Replayable form of startProgressBar; the name string and strategy class tell the queue how
     * to store it.
     */
    inner class StartProgressBarCommand : ViewCommand<RegisterView>("startProgressBar", OneExecutionStateStrategy::class.java){
        override fun apply(mvpView: RegisterView) {
            mvpView.startProgressBar()
        }
    }

    override fun startProgressBar() {
        val  command = StartProgressBarCommand()
        // beforeApply goes first so the command is queued even when the early return below is
        // taken.
        viewCommands.beforeApply(command)

        // With no view attached the command stays queued and is applied when a view later
        // attaches.
        if (hasNotView()) return

        views.iterator().forEach {
            it.startProgressBar()
        }

        // Runs only after every view was called, letting the one-execution strategy drop the
        // delivered command so it is not replayed.
        viewCommands.afterApply(command)
    }

    inner class StopProgressBarCommand : ViewCommand<RegisterView>("stopProgressBar", OneExecutionStateStrategy::class.java){
        override fun apply(mvpView: RegisterView) {
            mvpView.stopProgressBar()
        }
    }

    override fun stopProgressBar() {
        val  command = StopProgressBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.iterator().forEach {
            it.stopProgressBar()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The error type is captured in the command so a replay shows the same dialog variant; the
     * interface default of 0 applies only to callers.
     */
    inner class ShowErrorDialogCommand(val type : Int) : ViewCommand<RegisterView>("showErrorDialog", OneExecutionStateStrategy::class.java){
        override fun apply(mvpView: RegisterView) {
            mvpView.showErrorDialog(type)
        }
    }

    override fun showErrorDialog(type: Int) {
       val command = ShowErrorDialogCommand(type)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.iterator().forEach {
            it.showErrorDialog(type)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand : ViewCommand<RegisterView>("showErrorToast", OneExecutionStateStrategy::class.java){
        override fun apply(mvpView: RegisterView) {
            mvpView.showErrorToast()
        }
    }

    override fun showErrorToast() {
        val command = ShowErrorToastCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.iterator().forEach {
            it.showErrorToast()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the URL string so a late-attaching view gets the same picture.
     */
    inner class SetUserPictureCommand(val pictureUrl: String) : ViewCommand<RegisterView>("setUserPicture", OneExecutionStateStrategy::class.java){
        override fun apply(mvpView: RegisterView) {
            mvpView.setUserPicture(pictureUrl)
        }
    }

    override fun setUserPicture(pictureUrl : String) {
        val command = SetUserPictureCommand(pictureUrl)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.iterator().forEach {
            it.setUserPicture(pictureUrl)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowCameraAndTakePictureCommand : ViewCommand<RegisterView>("showCameraAndTakePicture", OneExecutionStateStrategy::class.java){
        override fun apply(mvpView: RegisterView) {
            mvpView.showCameraAndTakePicture()
        }
    }

    override fun showCameraAndTakePicture() {

        // Same before-apply, deliver, after-apply order as the other methods; only the local name
        // differs.
        val commad = ShowCameraAndTakePictureCommand()
        viewCommands.beforeApply(commad)

        if (hasNotView()) return

        views.forEach {
            it.showCameraAndTakePicture()
        }

        viewCommands.afterApply(commad)

    }

    /**
     * The Bitmap is held by the command until it is delivered, so it stays in memory while the
     * screen is detached.
     */
    inner class LoadImageFromCameraCommand(val picture: Bitmap) : ViewCommand<RegisterView>("loadImageFromCamera", OneExecutionStateStrategy::class.java){
        override fun apply(mvpView: RegisterView) {
            mvpView.loadImageFromCamera(picture)
        }
    }

    override fun loadImageFromCamera(picture: Bitmap) {
        val command = LoadImageFromCameraCommand(picture)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.loadImageFromCamera(picture)
        }

        viewCommands.afterApply(command)
    }

    inner class OpenIntentBrowserInstagramCommand(val urlString: String) : ViewCommand<RegisterView>("openIntentBrowserInstagram", OneExecutionStateStrategy::class.java){
        override fun apply(mvpView: RegisterView) {
            mvpView.openIntentBrowserInstagram(urlString)
        }
    }

    /**
     * The parameter name differs from the interface's urlString but is the same value; it is
     * stored in the command and passed unchanged to each view.
     */
    override fun openIntentBrowserInstagram(instagramLink: String) {
        val command = OpenIntentBrowserInstagramCommand(instagramLink)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.openIntentBrowserInstagram(instagramLink)
        }

        viewCommands.afterApply(command)
    }

}
