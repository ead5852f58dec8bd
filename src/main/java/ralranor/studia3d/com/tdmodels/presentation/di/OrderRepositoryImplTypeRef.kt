/*
 * Keeps the OrderRepositoryImpl type as a Kodein TypeReference subclass for lookup.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.repositories.OrderRepositoryImpl

import org.kodein.di.TypeReference

class OrderRepositoryImplTypeRef : TypeReference<OrderRepositoryImpl>()
