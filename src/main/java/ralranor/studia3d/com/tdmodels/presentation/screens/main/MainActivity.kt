package ralranor.studia3d.com.tdmodels.presentation.screens.main

/**
 * Request code for the storage permission request; the result is matched against this same value.
 */
const val STORAGE_PERMISSION_CODE = 101
