/*
 * Holds a postal address whose fields are all mutable and default to null, so an empty instance
 * can be filled in one field at a time.
 */
package ralranor.studia3d.com.tdmodels.domain.models

data class Address(
    var country: Int? = null,
    var city: String? = null,
    var street: String? = null,
    var house: String? = null,
    var floor: String? = null,
    var doorphone: String? = null,
    var entrance: String? = null,
    var office: String? = null,
    var postalOfficeIndex: String? = null,
    var comment: String? = null,
)
