/*
 * String overload of setBackgroundColor that adds a missing # but has no fallback when parsing
 * fails.
 */
package dk.tv2.android.core.ui.util.extension

import android.graphics.Color
import android.view.View

fun View.setBackgroundColor(color: String) {
    val parsedColor = if(!color.contains("#")) "#$color" else color
    this.setBackgroundColor(Color.parseColor(parsedColor))
}
