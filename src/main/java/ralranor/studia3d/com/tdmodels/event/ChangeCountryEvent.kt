/*
 * Carries a dialog event type, optional country text and a required city-or-country delivery type,
 * all read-only after construction.
 */
package ralranor.studia3d.com.tdmodels.event

import ralranor.studia3d.com.tdmodels.enum_.CityOrCountryType
import ralranor.studia3d.com.tdmodels.enum_.DialogEventType

class ChangeCountryEvent(
        val dialogEventType: DialogEventType,
        val countryData: String?,
        val deliveryType: CityOrCountryType
)
