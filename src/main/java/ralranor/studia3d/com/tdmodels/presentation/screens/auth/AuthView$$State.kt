/*
 * Holds no commands, since AuthView declares no methods to queue.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.auth

import moxy.viewstate.MvpViewState

class `AuthView$$State` : MvpViewState<AuthView>(), AuthView {
}
