/*
 * Fills one live-programme card from a LiveTeaser: titles, start–end times, a blinking dot, a
 * progress bar for how much of the programme has run, and taps passed to an optional livedeck
 * listener. bind runs every step in one pass and can be repeated when the holder is recycled, each
 * pass overwriting text, progress and click listeners.
 */
package dk.tv2.android.core.ui.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.teaser.LiveTeaser
import dk.tv2.android.core.domain.extensions.toShortTimeWithDot
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.databinding.ItemAflowTeaserLiveBinding
import dk.tv2.android.core.ui.livedeck.LivedeckClickListener
import dk.tv2.android.core.ui.util.widgets.BlinkingDot

class LiveViewHolder(
    private val view: View,
    private val livedeckClickListener: LivedeckClickListener?
) : RecyclerView.ViewHolder(view) {

    val binding = ItemAflowTeaserLiveBinding.bind(view)

    fun bind(teaserLive: LiveTeaser) {
        bindTeaserTitle(teaserLive)
        bindTitle(teaserLive)
        initBlinkingDot()
        bindProgrameTime(teaserLive)
        initProgressBar(teaserLive)
        bindTvGuideClick()
        bindProgrammeClick(teaserLive.channelId)
    }

    /**
     * The listener is nullable, so if none was supplied both the image and the guide link ignore
     * taps.
     */
    private fun bindProgrammeClick(channelId: String) {
        binding.liveImage.setOnClickListener { livedeckClickListener?.onEpgEventClicked(channelId) }
    }

    private fun bindTvGuideClick() {
        binding.tvguideLink.setOnClickListener { livedeckClickListener?.onTvguideClicked() }
    }

    private fun bindTeaserTitle(teaserLive: LiveTeaser) {
        binding.liveTeaserTitle.text = teaserLive.title
    }

    private fun initProgressBar(teaserLive: LiveTeaser) {
        // Example: a programme from 20:00 to 21:00 seen at 20:15 gives max 3,600,000 and progress
        // 900,000, a quarter-full bar. Times before the start or after the end are clamped by
        // ProgressBar to empty or full.
        val durationMillis = teaserLive.endInMillis - teaserLive.startInMillis
        val elapsedTimeMillis = System.currentTimeMillis() - teaserLive.startInMillis

        // max is set before progress because ProgressBar clamps progress against the current max.
        binding.progressBar.max = durationMillis.toInt()
        binding.progressBar.progress = elapsedTimeMillis.toInt()
    }

    private fun bindProgrameTime(teaserLive: LiveTeaser) {
        binding.programTimeTextView.text = "${teaserLive.startInMillis.toShortTimeWithDot()} - ${
            teaserLive.endInMillis.toShortTimeWithDot()
        }"
    }

    private fun initBlinkingDot() {
        view.findViewById<BlinkingDot>(R.id.blinkingDot).visibility = View.VISIBLE
        view.findViewById<BlinkingDot>(R.id.blinkingDot).startBlinkingDotAnimation()
    }

    private fun bindTitle(teaserLive: LiveTeaser) {
        binding.liveTitleTextView.text = teaserLive.programTitle
    }
}
