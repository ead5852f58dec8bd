/*
 * Distinguishes three order requests: buying, getting a price, and repeating a purchase.
 */
package ralranor.studia3d.com.tdmodels.enum_

enum class StateCreateOrder {
    REQUEST_BUY,
    REQUEST_GET_PRICE,
    REQUEST_BUY_REPEAT
}
