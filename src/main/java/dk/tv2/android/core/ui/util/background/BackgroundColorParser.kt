/*
 * Parses a color string into an Android color int, falling back to one fixed color when parsing
 * fails.
 */
package dk.tv2.android.core.ui.util.background

import android.graphics.Color

class BackgroundColorParser {

    companion object {

        fun parseColor(color: String): Int {
            var returnColor: Int
            val parsedColor: String
            // A # anywhere in the string counts, so "ff0000" becomes "#ff0000" and "#ff0000" is
            // left as it is.
            parsedColor = if(!color.contains("#"))
                "#$color"
            else
                color

            try {
                returnColor = Color.parseColor(parsedColor)
            } catch (ex: Exception){
                ex.printStackTrace()
                returnColor = Color.parseColor("#c6c6c6")
            }

            return  returnColor
        }
    }
}
