/*
 * Holds fixed identity values for a debug build: package id, version code, version name and debug
 * flag.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel

object BuildConfig {
    const val APPLICATION_ID = "ralranor.studia3d.com.tdmodels"
    const val BUILD_TYPE = "debug"
    const val VERSION_CODE = 3740
    const val VERSION_NAME = "2.0.174"
    val DEBUG = java.lang.Boolean.parseBoolean("true")
}
