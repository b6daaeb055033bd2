/*
 * RecyclerView adapter that shows a mutable list of regions, creating a RegionViewHolder for each
 * row and passing every holder the same click listener.
 */
package dk.tv2.nyhedscenter.mypage.regions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.region.Region
import dk.tv2.nyhedscenter.R

class RegionsAdapter(
    private val clickListener: ((Region, Boolean) -> Unit)
) : RecyclerView.Adapter<RegionViewHolder>() {

    /**
     * Direct edits to this list are not shown until a notify call is made.
     */
    var items: MutableList<Region> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_region, parent, false)
        return RegionViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(viewHolder: RegionViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Replaces the contents in place and refreshes every row, since no per-item difference is
     * computed.
     */
    fun setList(regionsList: List<Region>) {
        items.clear()
        items.addAll(regionsList)
        notifyDataSetChanged()
    }
}
