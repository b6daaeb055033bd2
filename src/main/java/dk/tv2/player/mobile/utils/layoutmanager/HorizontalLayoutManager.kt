/*
 * Provides a LinearLayoutManager built from XML attributes whose orientation is then forced to
 * horizontal.
 */
package dk.tv2.player.mobile.utils.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * [LinearLayoutManager] that already defaults to horizontal
 */
class HorizontalLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // This runs after the superclass constructor has read its attributes, so it overrides any
        // orientation given in XML.
        orientation = HORIZONTAL
    }
}
