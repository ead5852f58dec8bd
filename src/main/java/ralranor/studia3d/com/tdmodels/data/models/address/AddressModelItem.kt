package ralranor.studia3d.com.tdmodels.data.models.address

import ralranor.studia3d.com.tdmodels.data.models.city.CityDTOItem

/**
 * A country found by GET /api/countries/?search=: the same item as the country list's.
 */
typealias AddressModelItem = CityDTOItem
