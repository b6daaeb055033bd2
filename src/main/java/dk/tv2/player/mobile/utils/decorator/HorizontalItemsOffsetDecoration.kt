package dk.tv2.player.mobile.utils.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a horizontal list: every item but the first is offset from the one before it.
 */
class HorizontalItemsOffsetDecoration(private val offsetDp: Int = 8) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = (offsetDp * view.resources.displayMetrics.density).toInt()
        }
    }
}
