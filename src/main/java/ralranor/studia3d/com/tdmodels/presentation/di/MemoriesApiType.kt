/*
 * Type token naming MemoriesApi for the container lookup in MemoriesRepositoryProvider.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.MemoriesApi

import org.kodein.di.TypeReference

class MemoriesApiType : TypeReference<MemoriesApi>()
