/*
 * Shows a list of videos in a RecyclerView. Each row is inflated into a VideoViewHolder that gets
 * this adapter's formatter and click callback, and update replaces the whole list.
 */
package dk.tv2.player.mobile.screen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.player.core.Video
import dk.tv2.player.mobile.controls.formatter.TimeFormatter
import dk.tv2.player.mobile.databinding.ItemVideoBinding

class VideosAdapter(
    private val onClick: (Video) -> Unit,
    private val formatter: TimeFormatter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<Video> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VideoViewHolder(binding, formatter)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            holder.bind(items[position], onClick)
        }
    }

    /**
     * Copies the given videos into the adapter's own list, so later changes to the caller's list
     * stay hidden until update runs again; then every row is redrawn.
     */
    fun update(videos: List<Video>) {
        items.clear()
        items.addAll(videos)
        notifyDataSetChanged()
    }
}
