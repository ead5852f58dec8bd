/*
 * Carries an order event type and an optional tokenization result, with an event id that defaults
 * to zero and a price whose four values all default to zero.
 */
package ralranor.studia3d.com.tdmodels.event

import ralranor.studia3d.com.tdmodels.domain.models.PricePair
import ralranor.studia3d.com.tdmodels.enum_.OrderEventType
import ru.evtatia.sdk.kassa.payments.TokenizationResult

class OrderEvent(
    val orderEventType: OrderEventType,
    var result: TokenizationResult?,
    var EventId: Int = 0,
    var price: PricePair = PricePair(0F, 0F, 0F, 0F)
)
