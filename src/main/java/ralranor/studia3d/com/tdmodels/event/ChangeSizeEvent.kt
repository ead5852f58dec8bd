/*
 * Pairs a dialog event type with an optional new scale progress value that stays reassignable.
 */
package ralranor.studia3d.com.tdmodels.event

import ralranor.studia3d.com.tdmodels.enum_.DialogEventType

class ChangeSizeEvent(
    val dialogEventType: DialogEventType,
    var scaleProgressNew: Float?
)
