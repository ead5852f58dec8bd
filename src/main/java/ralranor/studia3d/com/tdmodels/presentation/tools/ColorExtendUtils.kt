/*
 * Judges whether a colour is dark from its weighted red, green and blue brightness.
 */
package ralranor.studia3d.com.tdmodels.presentation.tools

import android.graphics.Color
import androidx.annotation.ColorInt

object ColorExtendUtils {
    fun isColorDark(@ColorInt color: Int?): Boolean {
        // Null counts as light. For example, white gives a darkness of 0, so the result is false;
        // pure red gives 1 - 0.299 = 0.701, so the result is true. A darkness of exactly 0.5
        // counts as dark.
        if (color == null) return false
        val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(
            color
        )) / 255;
        return darkness >= 0.5;
    }
}
