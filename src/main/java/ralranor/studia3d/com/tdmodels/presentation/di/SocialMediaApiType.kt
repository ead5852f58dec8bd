/*
 * Type token naming SocialMediaApi for the container lookup in SocialMediaRepositoryProvider.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.network.SocialMediaApi

import org.kodein.di.TypeReference

class SocialMediaApiType : TypeReference<SocialMediaApi>()
