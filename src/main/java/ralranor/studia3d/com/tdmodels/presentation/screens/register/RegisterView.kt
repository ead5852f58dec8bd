/*
 * Declares the commands a registration screen's presenter can send to its view: progress, errors,
 * the user picture, the camera and a browser link.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.register

import android.graphics.Bitmap
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * One-execution strategy: a command sent while no view is attached is held and delivered once, not
 * replayed on later reattach.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface RegisterView : MvpView {

    fun startProgressBar()

    fun stopProgressBar()

    fun showErrorDialog(type: Int = 0)

    fun showErrorToast()

    fun setUserPicture(pictureUrl: String)

    fun showCameraAndTakePicture()

    fun loadImageFromCamera(picture: Bitmap)

    fun openIntentBrowserInstagram(urlString: String)
}
