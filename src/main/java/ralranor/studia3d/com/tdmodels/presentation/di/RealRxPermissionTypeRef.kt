/*
 * Wraps RealRxPermission in a Kodein TypeReference subclass so its type is kept.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import com.vanniktech.rxpermission.RealRxPermission

import org.kodein.di.TypeReference

class RealRxPermissionTypeRef : TypeReference<RealRxPermission>()
