/*
 * Supplies images to the livedeck teaser's image carousel, inflating one image item per entry. The
 * owner pushes a new list through setImages, and each position is handed to a
 * LivedeckImageViewHolder to load.
 */
package dk.tv2.android.core.ui.livedeck

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dk.tv2.android.core.ui.R

class LivedeckImageAdapter() : RecyclerView.Adapter<LivedeckImageViewHolder>() {

    private val images = mutableListOf<String>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LivedeckImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_livedeck_image, parent, false)

        return LivedeckImageViewHolder(view)
    }

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: LivedeckImageViewHolder, position: Int) {
        holder.bind(images[position])
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * don't show up. notifyDataSetChanged then redraws every item.
     */
    fun setImages(images: List<String>) {
        this.images.clear()
        this.images.addAll(images)
        notifyDataSetChanged()
    }
}
