/*
 * Keeps the OrdersRepositoryImpl type as a Kodein TypeReference, visible only inside this module.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.repositories.OrdersRepositoryImpl

import org.kodein.di.TypeReference

internal class OrdersRepositoryImplTypeRef : TypeReference<OrdersRepositoryImpl>()
