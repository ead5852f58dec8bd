/*
 * Kodein TypeReference that keeps the AuthInteractor type available at runtime.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.register

import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor

import org.kodein.di.TypeReference

class RegisterPresenterSpecialInlinedInstanceDefault1: TypeReference<AuthInteractor>()
