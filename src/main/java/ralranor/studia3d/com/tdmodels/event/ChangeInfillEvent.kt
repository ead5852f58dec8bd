/*
 * Pairs a dialog event type with an optional infill position and infill value, both reassignable.
 */
package ralranor.studia3d.com.tdmodels.event

import ralranor.studia3d.com.tdmodels.enum_.DialogEventType

class ChangeInfillEvent(
    val dialogEventType: DialogEventType,
    var positionInfill: Int?,
    var infillData: Int?
)
