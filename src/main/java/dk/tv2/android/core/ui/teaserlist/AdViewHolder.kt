/*
 * Sizes an ad slot row from its AdTeaser and keeps the ad's referenceId in id, which stays empty
 * until the first bind.
 */
package dk.tv2.android.core.ui.teaserlist

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.teaser.AdTeaser

class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var id = ""

    fun bind(ad: AdTeaser) {
        id = ad.referenceId
        val heightDp = ad.height
        // Converts dp to pixels using the screen density and truncates the result: a 250 dp ad at
        // density 2.75 gives 687 px.
        val heightPx = (heightDp * itemView.context.resources.displayMetrics.density).toInt()
        itemView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, heightPx).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
    }
}
