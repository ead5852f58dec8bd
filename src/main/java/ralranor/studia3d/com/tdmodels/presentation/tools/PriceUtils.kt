/*
 * Turns a ruble price into a rounded amount in another currency: one method uses an explicit
 * Currency_system and the rates in a PricePair, the other picks a currency sign from the device
 * region. Both read the system locale through Resources.getSystem(), so they follow the device
 * setting, not a per-app override. Both round to two decimals with HALF_EVEN. The object keeps no
 * state.
 */
package ralranor.studia3d.com.tdmodels.presentation.tools

import android.content.res.Resources

import androidx.core.os.ConfigurationCompat

import java.math.BigDecimal
import java.math.RoundingMode

import ralranor.studia3d.com.tdmodels.domain.models.Currency_system
import ralranor.studia3d.com.tdmodels.domain.models.PricePair

import timber.log.Timber

object PriceUtils {

    /**
     * Returns the rounded converted amount as a Float. A null priceFloat throws in every branch:
     * RUB parses the text "null", which BigDecimal rejects, and the others hit the !! operator.
     */
    fun getDeliveryPriceFromString(priceFloat: Float?, currency:Currency_system, price_currency:PricePair): Float {

        val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        Timber.d("getPriceFromString %s", locale)

        // Each factor divides a field of the pair by price_rub, and the ruble price is multiplied
        // by it below.
        val price_eur_mult = price_currency.price_eur / price_currency.price_rub
        val price_usd_mult = price_currency.price_usd / price_currency.price_rub

        val priceRound: Float = when (currency) {
            Currency_system.RUB -> {
                // The value goes through toString, so BigDecimal sees the float's short decimal
                // text, not its exact binary value. With HALF_EVEN, 2.345 becomes 2.34 and 2.355
                // becomes 2.36.
                BigDecimal(priceFloat.toString()).setScale(2, RoundingMode.HALF_EVEN).toFloat()
            }
            Currency_system.EUR -> {
                BigDecimal((priceFloat!!*price_eur_mult).toString()).setScale(2, RoundingMode.HALF_EVEN).toFloat()
            }
            Currency_system.USD -> {
                BigDecimal((priceFloat!!*price_usd_mult).toString()).setScale(2, RoundingMode.HALF_EVEN).toFloat()
            }
        }
        return priceRound
    }

    /**
     * Formats a ruble amount as text with two decimals and a currency sign chosen from the device
     * region.
     */
    fun getPriceFromString(priceFloat: Float?): String {
        val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        Timber.d("getPriceFromString %s", locale)
        // The euro list is tried first, then the ruble list. Any other country, including an empty
        // one, falls to the dollar branch.
        when {
            // Euro region codes
            locale.country.contains("de", ignoreCase = true) ||
                    locale.country.contains("fr", ignoreCase = true) ||
                    locale.country.contains("es", ignoreCase = true) ||
                    locale.country.contains("it", ignoreCase = true) ||
                    locale.country.contains("pt", ignoreCase = true) ||
                    locale.country.contains("el", ignoreCase = true) ||
                    locale.country.contains("aa", ignoreCase = true) ||
                    locale.country.contains("ca", ignoreCase = true) ||
                    locale.country.contains("nl", ignoreCase = true) ||
                    locale.country.contains("et", ignoreCase = true) ||
                    locale.country.contains("fi", ignoreCase = true) ||
                    locale.country.contains("is", ignoreCase = true) ||
                    locale.country.contains("kl", ignoreCase = true) ||
                    locale.country.contains("ga", ignoreCase = true) ||
                    locale.country.contains("la", ignoreCase = true) ||
                    locale.country.contains("lv", ignoreCase = true) ||
                    locale.country.contains("li", ignoreCase = true) ||
                    locale.country.contains("mo", ignoreCase = true) ||
                    locale.country.contains("pl", ignoreCase = true) ||
                    locale.country.contains("no", ignoreCase = true) ||
                    locale.country.contains("sk", ignoreCase = true) ||
                    locale.country.contains("sl", ignoreCase = true) ||
                    locale.country.contains("sv", ignoreCase = true) -> {
                // Uses a fixed factor, not PricePair rates, so 100 always gives "1.10 €".
                val priceRound = (BigDecimal((priceFloat!!*0.011f).toString()).setScale(2, RoundingMode.HALF_EVEN).toString())
                return "$priceRound €"
            }
            // Ruble region codes
            locale.country.contains("ru", ignoreCase = true) ||
                    locale.country.contains("ab", ignoreCase = true) ||
                    locale.country.contains("az", ignoreCase = true) -> {
                // Only rounds, with no conversion, so 250 gives "250.00 ₽".
                val priceRound = BigDecimal(priceFloat.toString()).setScale(2, RoundingMode.HALF_EVEN).toString()
                return "$priceRound ₽"
            }
            else -> {
                // Fixed factor as in the euro branch, so 100 gives "1.30 $".
                val priceRound = (BigDecimal((priceFloat!!*0.013f).toString()).setScale(2, RoundingMode.HALF_EVEN).toString())
                return "$priceRound \$"
            }
        }
    }

}
