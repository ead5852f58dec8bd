/*
 * Type token for an Android Context that OrderRepositoryProvider requests.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import android.content.Context

import org.kodein.di.TypeReference

class OrderContextType : TypeReference<Context>()
