/*
 * Turns hex color strings into color ints, adding '#' when there is none, so "FF0000" and
 * "#FF0000" give the same color.
 */
package dk.tv2.android.core.ui.util

import android.graphics.Color

object ColorFormatter {

    fun parseColor(hexColor: String): Int {
        return if (!hexColor.contains("#")) {
            Color.parseColor("#$hexColor")
        } else {
            Color.parseColor(hexColor)
        }
    }
}
