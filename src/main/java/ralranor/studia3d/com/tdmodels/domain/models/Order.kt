/*
 * Describes one order as a Serializable value whose status comes from the OrderStatus type in the
 * data mappers package.
 */
package ralranor.studia3d.com.tdmodels.domain.models

import java.io.Serializable
import java.util.Date

import ralranor.studia3d.com.tdmodels.data.mappers.OrderStatus

/**
 * Every property is a val, so an update means building a new Order, for example with copy(). The
 * price is stored alongside separate rub, usd and eur amounts. Preview, volume, scale, area and
 * sizes are nullable strings that default to null when not supplied.
 */
data class Order(val id: Int,
                 val address: String,
                 val color: Int,
                 val count: Int,
                 val date: Date,
                 val filling: Float,
                 val material: Int,
                 val model: String?,
                 val price: Float,
                 val price_rub: Float,
                 val price_usd: Float,
                 val price_eur: Float,
                 val state: OrderStatus,
                 val title: String,
                 val previewModel: String? = null,
                 val volume: String? = null,
                 val scale: String? = null,
                 val area: String? = null,
                 val sizeX: String? = null,
                 val sizeY: String? = null,
                 val sizeZ: String? = null) : Serializable
