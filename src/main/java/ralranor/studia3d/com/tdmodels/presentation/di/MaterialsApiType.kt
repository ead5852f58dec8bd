/*
 * Type token naming MaterialsApi for the container lookup in MaterialsRepositoryProvider.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.MaterialsApi

import org.kodein.di.TypeReference

class MaterialsApiType : TypeReference<MaterialsApi>()
