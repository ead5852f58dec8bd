/*
 * Type token naming OrderApi for the container lookup in OrderRepositoryProvider.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.OrderApi

import org.kodein.di.TypeReference

class OrderApiType : TypeReference<OrderApi>()
