/*
 * Wraps AddressApi in a Kodein TypeReference subclass so its generic type is kept.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.AddressApi

import org.kodein.di.TypeReference

class AddressApiTypeRef : TypeReference<AddressApi>()
