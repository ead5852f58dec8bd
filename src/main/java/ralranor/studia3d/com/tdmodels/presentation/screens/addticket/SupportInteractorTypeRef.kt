/*
 * Keeps the SupportInteractor type as a Kodein TypeReference subclass for lookup.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.addticket

import ralranor.studia3d.com.tdmodels.domain.interactors.SupportInteractor

import org.kodein.di.TypeReference

class SupportInteractorTypeRef : TypeReference<SupportInteractor>()
