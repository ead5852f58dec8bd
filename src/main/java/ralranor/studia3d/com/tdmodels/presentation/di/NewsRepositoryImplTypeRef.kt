/*
 * Keeps the NewsRepositoryImpl type as a Kodein TypeReference subclass for lookup.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.repositories.NewsRepositoryImpl

import org.kodein.di.TypeReference

class NewsRepositoryImplTypeRef : TypeReference<NewsRepositoryImpl>()
