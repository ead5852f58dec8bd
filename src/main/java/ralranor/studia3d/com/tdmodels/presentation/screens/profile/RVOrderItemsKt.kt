/*
 * Shared order date format: day.month.year, then 24-hour hours and minutes.
 */
@file:JvmName("RVOrderItemsKt")

package ralranor.studia3d.com.tdmodels.presentation.screens.profile

import java.text.SimpleDateFormat
import java.util.Locale

internal val ORDER_DATE_FORMAT = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.ROOT)
