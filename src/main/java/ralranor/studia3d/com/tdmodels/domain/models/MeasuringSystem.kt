/*
 * Gives each length unit a coefficient in SM terms: 3 INCH times 2.54 equals 7.62 SM.
 */
package ralranor.studia3d.com.tdmodels.domain.models

enum class MeasuringSystem(val coefficient: Float) {
    SM(1f), INCH(2.54f);
}
