/*
 * Distinguishes whether a delivery choice refers to a country or a city.
 */
package ralranor.studia3d.com.tdmodels.enum_

enum class CityOrCountryType {
    DELIVERY_COUNTRY,
    DELIVERY_CITY
}
