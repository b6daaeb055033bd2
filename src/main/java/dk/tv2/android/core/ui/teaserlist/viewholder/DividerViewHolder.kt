/*
 * A list view holder for divider rows; bind only writes a debug log line.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind() {
        Log.d("Jens skal binde ", "divider?")

    }
}
