/*
 * Callback contract that is handed the Uri of an image once it is ready.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel

import android.net.Uri

interface ImageReadyCallback {

    fun onReadyCallback(pathUri: Uri)
}
