/*
 * Carries a fragment event type plus an optional bitmap and picture file, both null unless passed
 * in.
 */
package ralranor.studia3d.com.tdmodels.event

import android.graphics.Bitmap
import java.io.File
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType

class FragmentEvent(
    val fragmentEventType: FragmentEventType,
    var picture: Bitmap? = null,
    var pictureFile: File? = null
)
