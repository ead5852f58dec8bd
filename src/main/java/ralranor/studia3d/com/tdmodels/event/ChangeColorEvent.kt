/*
 * Holds a dialog event type together with an optional color position and color data, both
 * reassignable after construction.
 */
package ralranor.studia3d.com.tdmodels.event

import ralranor.studia3d.com.tdmodels.domain.models.ColorData
import ralranor.studia3d.com.tdmodels.enum_.DialogEventType

class ChangeColorEvent(
    val dialogEventType: DialogEventType,
    var positionColor: Int?,
    var colorData: ColorData?
)
