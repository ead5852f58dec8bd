/*
 * Pairs a fragment event type with an optional library model that is null unless passed in.
 */
package ralranor.studia3d.com.tdmodels.event

import ralranor.studia3d.com.tdmodels.domain.models.LibraryModel
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType

class TdModelEvent(
    val fragmentEventType: FragmentEventType,
    var libraryModel: LibraryModel? = null
)
