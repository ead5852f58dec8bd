/*
 * Turns auth screen actions into FragmentAuthEvent posts on the default EventBus, so whichever
 * subscriber handles those events does the screen switching. Each click method posts one event
 * with its own FragmentAuthEventType and touches no view state.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.auth

import ralranor.studia3d.com.tdmodels.data.models.stories.StoriesDataItem
import ralranor.studia3d.com.tdmodels.domain.interactors.SocialMediaInteractor
import ralranor.studia3d.com.tdmodels.domain.models.Ticket
import ralranor.studia3d.com.tdmodels.enum_.FragmentAuthEventType
import ralranor.studia3d.com.tdmodels.event.FragmentAuthEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus
import org.kodein.di.generic.instance

@InjectViewState
class AuthPresenter : BasePresenter<AuthView>() {
    private var loadedStoriesDataTemp: List<StoriesDataItem>? = null
    private var ticketDataListTemp: List<Ticket>? = null
    /**
     * The kodein delegate resolves this lazily on first access, so a missing binding only fails at
     * that point.
     */
    private val socialMediaInteractor: SocialMediaInteractor by kodein.instance()

    fun onClickLogin() {
        EventBus.getDefault().post(FragmentAuthEvent(FragmentAuthEventType.CALLBACK_LOGIN))
    }

    fun onClickRegistration() {
        EventBus.getDefault().post(FragmentAuthEvent(FragmentAuthEventType.CALLBACK_REGISTRATION))
    }

    fun onClickRestorePassSMS() {
        EventBus.getDefault().post(FragmentAuthEvent(FragmentAuthEventType.CALLBACK_RESTOREPASS_SMS))
    }

    fun onClickConfirmNewPass() {
        EventBus.getDefault().post(FragmentAuthEvent(FragmentAuthEventType.CALLBACK_RESTOREPASS_ENTERNEW))
    }
}
