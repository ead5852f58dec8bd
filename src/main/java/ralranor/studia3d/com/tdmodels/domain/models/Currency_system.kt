/*
 * Enumerates three currency codes, RUB, EUR and USD, with no data attached.
 */
package ralranor.studia3d.com.tdmodels.domain.models

enum class Currency_system {
  RUB, EUR, USD;

}
