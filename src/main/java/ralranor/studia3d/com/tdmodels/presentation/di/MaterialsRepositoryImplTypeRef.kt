/*
 * Keeps the MaterialsRepositoryImpl type as a Kodein TypeReference subclass for lookup.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.repositories.MaterialsRepositoryImpl

import org.kodein.di.TypeReference

class MaterialsRepositoryImplTypeRef : TypeReference<MaterialsRepositoryImpl>()
