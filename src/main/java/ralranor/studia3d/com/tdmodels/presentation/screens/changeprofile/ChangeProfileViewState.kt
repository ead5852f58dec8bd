/*
 * Records each call on the profile screen contract as a command object and forwards it to every
 * attached view, so a presenter can call it whether or not a view exists. Each public method
 * builds its command and passes it to viewCommands before applying. It stops there if no view is
 * attached; otherwise it calls the same method on all views and then reports completion with
 * afterApply. The inner command classes keep the call's arguments and replay the call on one view
 * when queued commands are later applied. All commands use the one-execution strategy, matching
 * the interface annotation.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.changeprofile

import android.graphics.Bitmap
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the contract itself, so the presenter can hold this object as its view while views
 * lists the real ones currently attached.
 */
class `ChangeProfileView$$State` : MvpViewState<ChangeProfileView>(), ChangeProfileView {

    override fun startProgressBar() {
        val viewCommand: ViewCommand<ChangeProfileView>
        viewCommand = StartProgressBarCommand()
        // beforeApply comes first so the command is queued even when no view is present, and under
        // this strategy it stays queued until applied.
        viewCommands.beforeApply(viewCommand)

        // With no view attached, the method returns without calling afterApply, which leaves the
        // command waiting for a view to attach.
        if (hasNotView()) return

        for (view in views) {
            view.startProgressBar()
        }

        // afterApply runs only after every attached view got the call, letting the strategy drop
        // the command so it is not replayed.
        viewCommands.afterApply(viewCommand)
    }

    override fun stopProgressBar() {
        val viewCommand: ViewCommand<ChangeProfileView>
        viewCommand = StopProgressBarCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.stopProgressBar()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorDialog() {
        val viewCommand: ViewCommand<ChangeProfileView>
        viewCommand = ShowErrorDialogCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorDialog()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorToast() {
        val viewCommand: ViewCommand<ChangeProfileView>
        viewCommand = ShowErrorToastCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorToast()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Same sequence as startProgressBar; the name, which may be null, is stored in the command and
     * passed unchanged to each view.
     */
    override fun setUserName(nameUser: String?) {
        val viewCommand: ViewCommand<ChangeProfileView>
        viewCommand = SetUserNameCommand(nameUser)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.setUserName(nameUser)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun setUserEmail(emailUser: String?) {
        val viewCommand: ViewCommand<ChangeProfileView>
        viewCommand = SetUserEmailCommand(emailUser)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.setUserEmail(emailUser)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun setUserPicture(pictureUrl: String?) {
        val viewCommand: ViewCommand<ChangeProfileView>
        viewCommand = SetUserPictureCommand(pictureUrl)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.setUserPicture(pictureUrl)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showCameraAndTakePicture() {
        val viewCommand: ViewCommand<ChangeProfileView>
        viewCommand = ShowCameraAndTakePictureCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showCameraAndTakePicture()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * A close issued while no view is attached is not lost; it runs when a view attaches.
     */
    override fun close() {
        val viewCommand: ViewCommand<ChangeProfileView>
        viewCommand = CloseCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.close()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The command keeps a reference to the Bitmap until it is applied, so a queued picture stays
     * in memory until a view takes it.
     */
    override fun loadImageFromCamera(picture: Bitmap) {
        val viewCommand: ViewCommand<ChangeProfileView>
        viewCommand = LoadImageFromCameraCommand(picture)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.loadImageFromCamera(picture)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The string names the method for the library's bookkeeping, and the strategy class decides
     * how long the command stays queued.
     */
    inner class StartProgressBarCommand : ViewCommand<ChangeProfileView>("startProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeProfileView) {
            mvpView.startProgressBar()
        }
    }

    inner class StopProgressBarCommand : ViewCommand<ChangeProfileView>("stopProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeProfileView) {
            mvpView.stopProgressBar()
        }
    }

    inner class ShowErrorDialogCommand : ViewCommand<ChangeProfileView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeProfileView) {
            mvpView.showErrorDialog()
        }
    }

    inner class ShowErrorToastCommand : ViewCommand<ChangeProfileView>("showErrorToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeProfileView) {
            mvpView.showErrorToast()
        }
    }

    /**
     * Holds the argument from the original call, so a later apply on a newly attached view shows
     * the same value.
     */
    inner class SetUserNameCommand(val nameUser: String?) : ViewCommand<ChangeProfileView>("setUserName", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeProfileView) {
            mvpView.setUserName(nameUser)
        }
    }

    inner class SetUserEmailCommand(val emailUser: String?) : ViewCommand<ChangeProfileView>("setUserEmail", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeProfileView) {
            mvpView.setUserEmail(emailUser)
        }
    }

    inner class SetUserPictureCommand(val pictureUrl: String?) : ViewCommand<ChangeProfileView>("setUserPicture", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeProfileView) {
            mvpView.setUserPicture(pictureUrl)
        }
    }

    inner class ShowCameraAndTakePictureCommand : ViewCommand<ChangeProfileView>("showCameraAndTakePicture", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeProfileView) {
            mvpView.showCameraAndTakePicture()
        }
    }

    inner class CloseCommand : ViewCommand<ChangeProfileView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeProfileView) {
            mvpView.close()
        }
    }

    /**
     * apply hands every view the same Bitmap instance that the presenter passed in.
     */
    inner class LoadImageFromCameraCommand(val picture: Bitmap) : ViewCommand<ChangeProfileView>("loadImageFromCamera", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeProfileView) {
            mvpView.loadImageFromCamera(picture)
        }
    }
}
