/*
 * Names three delivery address regions: EU, world and Russia.
 */
package ralranor.studia3d.com.tdmodels.enum_

enum class AddressType {
    ADDRESS_DELIVERY_EU,
    ADDRESS_DELIVERY_WORLD,
    ADDRESS_DELIVERY_RUSSIA
}
