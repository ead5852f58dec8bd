/*
 * Converts an OrderDTO into a domain Order and joins its address into one line.
 */
package ralranor.studia3d.com.tdmodels.data.mappers

import ralranor.studia3d.com.tdmodels.data.models.AddressDTO
import ralranor.studia3d.com.tdmodels.data.models.OrderDTO
import ralranor.studia3d.com.tdmodels.domain.models.Order

/**
 * Any required field that is null throws with the field's name as the message:
 * IllegalStateException for id, RuntimeException for the rest. An unknown status code makes
 * OrderStatus.valueOf throw. A missing title becomes an empty string. Model, preview, sizes, area,
 * volume and scale pass through unchecked.
 */
fun OrderDTO.toModel(): Order = Order(
    id = id ?: throw IllegalStateException("id"),
    address = address.getAddress(),
    color = color ?: throw RuntimeException("color"),
    count = amount ?: throw RuntimeException("count"),
    date = createdAt?.let { formatDateString(it)} ?: throw RuntimeException("date"),
    filling = infill ?: throw RuntimeException("filling"),
    material = material ?: throw RuntimeException("material"),
    model = STPObject,
    price = price ?: throw RuntimeException("price"),
    price_rub = price_rub ?: throw RuntimeException("price_rub"),
    price_usd = price_usd ?: throw RuntimeException("price_usd"),
    price_eur = price_eur ?: throw RuntimeException("price_eur"),
    `state` = status?.let { OrderStatus.valueOf(it)} ?: throw RuntimeException("state"),
    title = this.title ?: "",
    previewModel=this.STPpreview,
    volume=this.volume,
    scale=this.scale,
    area=this.area,
    sizeX=this.sizeX,
    sizeY=this.sizeY,
    sizeZ=this.sizeZ,
)

/**
 * A null address yields "", otherwise the result is "city, street, postalOfficeIndex".
 */
fun AddressDTO?.getAddress(): String {
    val address = this
    var result = ""
    if (address != null){
        result = address.city + ", " + address.street + ", " + address.postalOfficeIndex
    }
    return result
}
