/*
 * Pairs a base price with rub, usd and eur amounts in a serializable value.
 */
package ralranor.studia3d.com.tdmodels.domain.models

import java.io.Serializable

data class PricePair(val price: Float,
                     val price_rub: Float,
                     val price_usd: Float,
                     val price_eur: Float) : Serializable
