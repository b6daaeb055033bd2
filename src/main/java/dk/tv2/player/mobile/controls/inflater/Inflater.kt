/*
 * Inflates a layout with this group as parent, adds the new view as its last child and returns it.
 */
package dk.tv2.player.mobile.controls.inflater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(layout: Int): View {
    val inflater = LayoutInflater.from(context)
    return inflater.inflate(layout, this, false)
            .also { addView(it) }
}
