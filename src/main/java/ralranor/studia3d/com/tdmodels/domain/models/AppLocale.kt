/*
 * Lists the two app languages, each paired with its two-letter code.
 */
package ralranor.studia3d.com.tdmodels.domain.models

enum class AppLocale(val code: String) {
    ENGLISH("en"),
    RUSSIAN("ru");

}
