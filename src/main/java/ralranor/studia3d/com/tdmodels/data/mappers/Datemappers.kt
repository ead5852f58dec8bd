/*
 * Parses server timestamps into Date.
 */
package ralranor.studia3d.com.tdmodels.data.mappers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
fun formatDateString(dateString: String): Date{
    // Keeps the first 19 characters, which drops any fractional seconds or zone suffix; shorter
    // input throws.
    return DATE_FORMAT.parse(dateString.substring(0,19))
}
