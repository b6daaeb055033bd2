/*
 * Binds one Video to a list row: it sets the title and duration from the video's meta, sends taps
 * on the whole row to the given callback, and passes a non-blank image URL to the image loader.
 */
package dk.tv2.player.mobile.screen

import androidx.recyclerview.widget.RecyclerView
import dk.tv2.player.core.Video
import dk.tv2.player.core.utils.imageloader.ImageLoader
import dk.tv2.player.core.utils.imageloader.PlayImageLoader
import dk.tv2.player.mobile.controls.formatter.TimeFormatter
import dk.tv2.player.mobile.databinding.ItemVideoBinding
import dk.tv2.player.mobile.utils.hide
import dk.tv2.player.mobile.utils.show

class VideoViewHolder(
    private val binding: ItemVideoBinding,
    private val timeFormatter: TimeFormatter,
    private val imageLoader: ImageLoader = PlayImageLoader
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(video: Video, onClick: (Video) -> Unit) {

        // Visibility and text both depend on duration > 0, so a zero or negative duration leaves
        // the field hidden and empty.
        if (video.meta.duration > 0) binding.durationTextView.show() else binding.durationTextView.hide()
        binding.titleTextView.text = video.meta.title
        bindDuration(video)

        itemView.setOnClickListener { onClick(video)  }

        if (video.meta.imageUrl.isNotBlank()) {
            imageLoader.loadImage(binding.imageView, video.meta.imageUrl)
        }
    }

    private fun bindDuration(video: Video) {
        val currentMs = video.meta.duration

        with(binding.durationTextView) {
            text = when {
                // For example, a positive duration in milliseconds is formatted by the injected
                // TimeFormatter, and anything else becomes an empty string.
                currentMs > 0 -> timeFormatter.formatMs(currentMs)
                else -> ""
            }
        }
    }
}
