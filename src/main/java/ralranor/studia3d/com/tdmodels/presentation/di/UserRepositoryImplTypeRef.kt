/*
 * Keeps the UserRepositoryImpl type as a Kodein TypeReference subclass for lookup.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.repositories.UserRepositoryImpl

import org.kodein.di.TypeReference

class UserRepositoryImplTypeRef : TypeReference<UserRepositoryImpl>()
