/*
 * Binds a list of EPG events to teaser view holders in a RecyclerView. Each created view holder
 * gets a fresh image adapter and image ticker plus the shared click listener, and setItems
 * replaces the whole list.
 */
package dk.tv2.android.core.ui.livedeck

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.livedeck.entity.EpgEvent
import dk.tv2.android.core.ui.util.viewpager.ImageTicker

/**
 * The live deck's row of EPG events; each event gets its own image carousel and ticker.
 */
class LivedeckAdapter(private val livedeckClickListener: LivedeckClickListener) :
    RecyclerView.Adapter<LivedeckTeaserViewholder>() {

    private val items = mutableListOf<EpgEvent>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivedeckTeaserViewholder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_livedeck_teaser, parent, false)
        // The image adapter and ticker are made per holder, so a recycled holder keeps its own
        // pair when it is bound to another event.
        return LivedeckTeaserViewholder(view, LivedeckImageAdapter(), ImageTicker(), livedeckClickListener)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LivedeckTeaserViewholder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Copies the given events into this adapter's own list and redraws every row. Later changes to
     * the caller's list show only after another call.
     */
    fun setItems(items: List<EpgEvent>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
