/*
 * Derives a stable pseudo identifier and capitalized vendor and model names from android.os.Build
 * fields, reading them again on every property access. capitalize uppercases only the first
 * character, and returns an empty string for null or empty input.
 */
package ralranor.studia3d.com.tdmodels.functionals

import android.os.Build
import java.util.UUID

object DataUtils {

    val uniquePseudoID: String
        get() {
            // Seven digits follow the prefix. Each digit is the length of one Build string modulo
            // 10, so a 13-character BOARD adds 3.
            val m_szDevIDShort = "27" +
                    Build.BOARD.length % 10 +
                    Build.BRAND.length % 10 +
                    Build.CPU_ABI.length % 10 +
                    Build.DEVICE.length % 10 +
                    Build.MANUFACTURER.length % 10 +
                    Build.MODEL.length % 10 +
                    Build.PRODUCT.length % 10

            var serial: String?
            try {
                serial = Build::class.java.getField("SERIAL").get(null)
                    .toString()

                return UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
            } catch (e: Exception) {
                // If SERIAL cannot be read, a fixed string is hashed instead, so a UUID is still
                // returned.
                serial = "serial"

                return UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
            }

        }

    val deviceVendor: String
        get() {
            val manufacturer = Build.MANUFACTURER
            return capitalize(manufacturer)
        }

    val deviceModel: String
        get() {
            val model = Build.MODEL
            return capitalize(model)
        }

    private fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first) + s.substring(1)
        }
    }
}
