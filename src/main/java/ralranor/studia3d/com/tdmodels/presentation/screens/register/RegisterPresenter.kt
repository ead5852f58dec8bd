/*
 * Drives the registration screen: checks name and email, sends them with an optional picture
 * through UserInteractor.updateUser, and on success posts a FragmentAuthEvent asking for the home
 * screen. It registers on the default EventBus on first view attach and unregisters in onDestroy;
 * while registered it takes the chosen picture file and bitmap from CALLBACK_UPDATE_PICTURE
 * events. The last accepted name and email and the picture file are kept so onRepeatRegister can
 * resend the same request. The back action logs out before asking for the auth screen.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.register

import java.io.File

import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.UserInteractor
import ralranor.studia3d.com.tdmodels.enum_.FragmentAuthEventType
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.event.FragmentAuthEvent
import ralranor.studia3d.com.tdmodels.event.FragmentEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.tools.executeCompletable

import moxy.InjectViewState

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kodein.di.generic.instance

import retrofit2.HttpException

@InjectViewState
class RegisterPresenter : BasePresenter<RegisterView>() {

    /**
     * Null until a picture event arrives; it then stays set and is attached to every later
     * register call.
     */
    private var pictureFile: File? = null

    /**
     * Set only after validation passes, so they stay empty strings until the first accepted
     * submit.
     */
    private var nameTemp = ""
    private var emailTemp = ""

    /**
     * Resolved lazily from Kodein on first access.
     */
    private val authInteractor: AuthInteractor by kodein.instance()

    private val userInteractor: UserInteractor by kodein.instance()

    override fun onFirstViewAttach() {
        subscribeBus()
    }

    /**
     * isNullOrEmpty rejects only null or zero-length text, so "  " passes validation and is sent
     * as is.
     */
    fun onClickButtonRegister(name: String?, email: String?) {
        if (name.isNullOrEmpty() || email.isNullOrEmpty()) {
            viewState.showErrorToast()
        } else {
            nameTemp = name
            emailTemp = email
            register(name, email, pictureFile)
        }
    }

    /**
     * A multipart part named "picture" is built only when a file exists; with no file, body stays
     * null and updateUser gets no picture part. The progress bar is started before the call and
     * stopped in both callbacks, so it never stays on after a result.
     */
    private fun register(name: String, email: String, picture: File?) {
        var body: MultipartBody.Part? = null
        picture?.let {
            body = MultipartBody.Part.createFormData(
                "picture",
                picture.name,
                picture.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
        }

        viewState.startProgressBar()
        executeCompletable(
            completable = userInteractor.updateUser(name, email, body),
            onComplete = {
                viewState.stopProgressBar()
                EventBus.getDefault()
                    .post(
                        FragmentAuthEvent(FragmentAuthEventType.CALLBACK_HOME_SCREEN)
                    )
            },
            onError =
                {
                    viewState.stopProgressBar()
                    val response = (it as? HttpException)?.response()
                    var errstr = response?.errorBody()?.string() ?: ""
                    if (errstr.contains("with this phone")) {
                        viewState.showErrorDialog(2)
                    } else {
                        viewState.showErrorDialog()
                    }
                }
        )
    }

    fun onClickOpenCamera() {
        viewState.showCameraAndTakePicture()
    }

    /**
     * Logs out first, then asks for the auth screen.
     */
    fun onClickBack() {
        authInteractor.logout()
        EventBus.getDefault()
            .post(
                FragmentAuthEvent(FragmentAuthEventType.CALLBACK_AUTH_SCREEN)
            )
    }

    fun onClickTerms() {
        viewState.openIntentBrowserInstagram("https://modelstore.example/shop/dogovoroferta/")
    }

    /**
     * Resends the saved values; if no submit has passed validation yet, both name and email are
     * empty strings.
     */
    fun onRepeatRegister() {
        register(nameTemp, emailTemp, pictureFile)
    }

    /**
     * The check is needed because EventBus throws when the same subscriber is registered twice.
     */
    private fun subscribeBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unsubscribeBus() {
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeBus()
    }

    /**
     * Delivered on the main thread so viewState can be called directly. Only
     * CALLBACK_UPDATE_PICTURE is handled, and it expects a non-null picture: a null one throws
     * here, before the image is shown but after pictureFile is already replaced.
     */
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
