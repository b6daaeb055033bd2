// Stand-in for yqritc's RecyclerView-FlexibleDivider (com.yqritc:recyclerview-flexibledivider), not served by the
// registry: FlexibleDividerDecoration's provider interfaces, which the app's adapter implements (the app builds no
// decoration of its own).
package com.yqritc.recyclerviewflexibledivider

import androidx.recyclerview.widget.RecyclerView

abstract class FlexibleDividerDecoration : RecyclerView.ItemDecoration() {
    /** Whether the divider after the item at a position is hidden. */
    interface VisibilityProvider {
        fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean
    }

    /** The thickness, in pixels, of the divider after the item at a position. */
    interface SizeProvider {
        fun dividerSize(position: Int, parent: RecyclerView): Int
    }
}
