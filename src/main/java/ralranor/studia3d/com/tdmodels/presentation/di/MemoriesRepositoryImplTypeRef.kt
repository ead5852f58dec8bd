/*
 * Keeps the MemoriesRepositoryImpl type as a Kodein TypeReference subclass for lookup.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.repositories.MemoriesRepositoryImpl

import org.kodein.di.TypeReference

class MemoriesRepositoryImplTypeRef : TypeReference<MemoriesRepositoryImpl>()
