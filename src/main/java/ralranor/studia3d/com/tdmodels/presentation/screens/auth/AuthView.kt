/*
 * Marker view for the auth screen, declaring no calls.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.auth

import moxy.MvpView

interface AuthView : MvpView
