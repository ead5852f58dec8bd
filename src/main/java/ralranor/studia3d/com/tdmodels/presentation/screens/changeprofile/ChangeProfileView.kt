/*
 * Declares the contract a presenter uses to drive the profile-editing screen: progress, errors,
 * shown name, email and picture, camera capture and closing.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.changeprofile

import android.graphics.Bitmap
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Under OneExecutionStateStrategy, a call made while no view is attached waits and then runs once
 * on the next attached view.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface ChangeProfileView : MvpView {

    fun startProgressBar()
    fun stopProgressBar()
    fun showErrorDialog()
    fun showErrorToast()

    fun setUserName(nameUser: String?)
    fun setUserEmail(emailUser: String?)
    fun setUserPicture(pictureUrl: String?)

    fun showCameraAndTakePicture()
    fun loadImageFromCamera(picture: Bitmap)
    fun close()
}
