/*
 * Holds the profile editing logic. On first attach it registers on the default EventBus and fills
 * the view from the cached user. A picked picture arrives as a FragmentEvent and is kept as a
 * file. Saving validates the input and sends it with that optional file through
 * UserInteractor.updateUser; success closes the screen and broadcasts a refresh, and failure
 * offers a retry. The bus registration lasts until onDestroy.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.changeprofile

import android.graphics.Bitmap

import java.io.File

import ralranor.studia3d.com.tdmodels.domain.interactors.UserInteractor
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.event.FragmentEvent
import ralranor.studia3d.com.tdmodels.event.UpdateEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.tools.executeCompletable
import ralranor.studia3d.com.tdmodels.presentation.tools.executeMaybe

import moxy.InjectViewState

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kodein.di.generic.instance

@InjectViewState
class ChangeProfilePresenter : BasePresenter<ChangeProfileView>() {

    /**
     * Set only by the picture event; until one arrives, updates are sent without a picture.
     */
    private var pictureFile: File? = null
    /**
     * Last validated input, kept so onRepeatUpdateRequest can resend it.
     */
    private var nameTemp: String = ""
    private var emailTemp: String = ""
    private val userInteractor: UserInteractor by kodein.instance()

    override fun onFirstViewAttach() {
        subscribeBus()
        getUserInfoFromServer()
    }

    private fun getUserInfoFromServer() {
        executeMaybe(
                userInteractor
                        .getCachedUser(),
                { user ->
                    viewState.setUserName(user.name)
                    viewState.setUserEmail(user.email)
                    viewState.setUserPicture(user.picture)
                },
                {
                    // If the cached user can't be read, the screen closes instead of showing empty
                    // fields.
                    viewState.close()
                })
    }

    fun onClickOpenCamera() {
        viewState.showCameraAndTakePicture()
    }

    fun onUpdate(name: String, email: String) {
        // Both checks must pass; otherwise the view shows a toast and nothing is sent.
        if (name.isNotEmpty() && userInteractor.isValidEmail(email)) {
            nameTemp = name
            emailTemp = email
            requestUpdateUser(name, email, pictureFile)
        } else viewState.showErrorToast()
    }

    private fun requestUpdateUser(name: String, email: String, picture: File?) {
        var filePart: MultipartBody.Part? = null
        if (picture != null) {
            // The part is sent under the form field name picture, with the file's own name and a
            // multipart/form-data body type.
            filePart = MultipartBody
                    .Part
                    .createFormData(
                            "picture",
                            picture.name,
                            picture.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    )
        }
        // The bar is stopped only on failure; on success the screen closes instead.
        viewState.startProgressBar()
        executeCompletable(
                userInteractor.updateUser(name, email, filePart),
                {
                    viewState.close()
                    // Posted so subscribers to UpdateEvent can reload the changed user data.
                    EventBus.getDefault().post(
                            UpdateEvent(
                                    FragmentEventType.CALLBACK_REFRESH_DATA
                            )
                    )
                },
                {
                    viewState.stopProgressBar()
                    viewState.showErrorDialog()
                })

    }

    fun onRepeatUpdateRequest() {
        // Uses the current pictureFile, so a picture picked after the failure is included in the
        // retry.
        requestUpdateUser(nameTemp, emailTemp, pictureFile)
    }

    private fun subscribeBus() {
        // The check stops a second call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    private fun unsubscribeBus() {
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackHomeScreenEvent(event: FragmentEvent) {
        when (event.fragmentEventType) {
            FragmentEventType.CALLBACK_UPDATE_PICTURE -> {
                pictureFile = event.pictureFile
                viewState.loadImageFromCamera(event.picture!!)
            }
            else -> {}
        }
    }
}
