/*
 * Bundles a dialog event type with an optional material position and material, both reassignable
 * after construction, so either may be null.
 */
package ralranor.studia3d.com.tdmodels.event

import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.enum_.DialogEventType

class ChangeMaterialEvent(
        val dialogEventType: DialogEventType,
        var positionMaterial: Int?,
        var materialData: Material?
)
