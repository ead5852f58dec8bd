/*
 * Wraps MaterialsApi in a Kodein TypeReference subclass so its type is kept.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.MaterialsApi

import org.kodein.di.TypeReference

class MaterialsApiTypeRef : TypeReference<MaterialsApi>()
