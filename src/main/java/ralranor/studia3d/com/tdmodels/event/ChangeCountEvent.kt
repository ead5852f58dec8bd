/*
 * Pairs a dialog event type with an optional new count that can be reassigned after construction.
 */
package ralranor.studia3d.com.tdmodels.event

import ralranor.studia3d.com.tdmodels.enum_.DialogEventType

class ChangeCountEvent(
    val dialogEventType: DialogEventType,
    var newCount: Int?
)
