/*
 * Exposes one shared formatter for dates written as two-digit day, two-digit month and four-digit
 * year, separated by dots.
 */
@file:JvmName("LibraryModelRepositoryKt")

package ralranor.studia3d.com.tdmodels.domain.repositories

import java.text.SimpleDateFormat
import java.util.Locale

val MODEL_DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.forLanguageTag("en"))
