package dk.tv2.player.mobile.utils

import android.view.View

/**
 * Visibility is written only when it changes. hide uses GONE, so the hidden view takes no layout
 * space.
 */
fun View.show() {
    if (visibility != View.VISIBLE)
        visibility = View.VISIBLE
}

fun View.hide() {
    if (visibility != View.GONE)
        visibility = View.GONE
}
