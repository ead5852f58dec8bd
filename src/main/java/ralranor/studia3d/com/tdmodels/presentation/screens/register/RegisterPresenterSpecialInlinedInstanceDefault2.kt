/*
 * Kodein TypeReference that keeps the UserInteractor type available at runtime.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.register

import ralranor.studia3d.com.tdmodels.domain.interactors.UserInteractor

import org.kodein.di.TypeReference

class RegisterPresenterSpecialInlinedInstanceDefault2: TypeReference<UserInteractor>()
