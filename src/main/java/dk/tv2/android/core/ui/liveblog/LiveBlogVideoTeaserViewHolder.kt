/*
 * Renders a liveblog teaser either as a muted, auto-starting live video or, without a live video
 * id, as a still image, plus title, tagline, an optional label and click handling. bind chooses
 * the mode and stores an MpxRequest in videoRequest. onAttached and onDetached later read that
 * state to open or pause the player, so bind must run before them. During video binding the holder
 * registers itself as a PlayerListener on the player.
 */
package dk.tv2.android.core.ui.liveblog

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.domain.utils.parseHexColorOrTransparent
import dk.tv2.android.core.ui.FlowViewHolderConfig
import dk.tv2.android.core.ui.databinding.ItemAflowTeaserLiveblogBinding
import dk.tv2.android.core.ui.databinding.LayoutTeaserLabelBinding
import dk.tv2.android.core.ui.teaserlist.NewTeaserClickListener
import dk.tv2.android.core.ui.util.extension.loadImage
import dk.tv2.player.core.PlayerInitiationType
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.promoter.PlayerErrorException
import dk.tv2.player.core.promoter.PlayerListener
import dk.tv2.player.mpx.MpxRequest

class LiveBlogVideoTeaserViewHolder(
    view: View,
    val teaserClickListener: NewTeaserClickListener
) :
    RecyclerView.ViewHolder(view),
    PlayerListener {

    /**
     * Non-null exactly when the last bind had a live video id; isVideo and onAttached use it to
     * decide whether the player should open.
     */
    private var videoRequest: MpxRequest? = null
    /**
     * Built from the Builder's defaults and never reassigned here, so label display and forced
     * breaking styling follow those defaults.
     */
    private var config: FlowViewHolderConfig = FlowViewHolderConfig.Builder().build()

    private val binding = ItemAflowTeaserLiveblogBinding.bind(view)
    private val taserLabelBinding = LayoutTeaserLabelBinding.bind(binding.teaserLabelContainer.label)

    fun bind(teaser: Teaser, lifecycle: Lifecycle?) {
        val liveVideoId = teaser.liveVideoId

        when {
            liveVideoId != null -> {
                initVideo(liveVideoId)
                renderVideo(teaser, lifecycle)
            }
            else -> {
                // Clearing the request matters on recycling: a holder last bound to a video would
                // otherwise reopen that stream in onAttached while showing an image.
                videoRequest = null
                renderImage(teaser.image)
            }
        }

        renderTitle(teaser.title)
        renderTagline(teaser.tagLine)
        renderTeaserLabel(teaser)
        renderClickListener(teaser)
    }

    private fun initVideo(liveVideoId: String) {
        videoRequest = MpxRequest(
            id = liveVideoId,
            initiationType = PlayerInitiationType.AUTO_START
        )
    }

    private fun renderVideo(teaser: Teaser, lifecycle: Lifecycle?) {
        // Both render paths set the visibility of every mode-specific view, so a recycled holder
        // does not keep the other mode's views visible.
        binding.redDotIcon.visibility = View.VISIBLE
        binding.textLabelLive.visibility = View.VISIBLE
        binding.liveblogTeaserImageView.visibility = View.GONE
        binding.playerView.visibility = View.VISIBLE
        // Playback starts muted with only mute controls shown; tapping the player opens the
        // teaser, just as tapping the card does.
        binding.playerView.getControls().silentMute()
        binding.playerView.getControls().showOnlyMuteControls()
        binding.playerView.getPlayerView().addPlayerListener(this)

        binding.playerView.setOnClickListener {
            teaserClickListener.onTeaserClicked(teaser)
        }

        // With a null lifecycle the player is not tied to any lifecycle.
        lifecycle?.let {
            binding.playerView.getPlayerView().bindLifecycle(it)
        }
    }

    private fun renderImage(imageUrl: String?) {
        binding.redDotIcon.visibility = View.GONE
        binding.textLabelLive.visibility = View.GONE
        binding.playerView.visibility = View.GONE
        binding.liveblogTeaserImageView.visibility = View.VISIBLE
        // A null image URL is passed on as an empty string.
        binding.liveblogTeaserImageView.loadImage(imageUrl.orEmpty())
    }

    private fun renderTitle(title: String?) {
        binding.teaserTitle.text = title
    }

    private fun renderTagline(tagLine: String?) {
        binding.teaserTagline.text = tagLine
    }

    private fun renderTeaserLabel(teaser: Teaser) {
        val label = teaser.label

        // Otherwise the label is hidden explicitly, so a recycled holder never shows the previous
        // teaser's label.
        if (config.hasLabel && label.isNotEmpty()) {
            // A label colour that is no colour gives a transparent label.
            val color = parseHexColorOrTransparent(teaser.labelColor)
            taserLabelBinding.teaserLabel.visibility = View.VISIBLE
            // Kotlin's uppercase() is locale-invariant, so "live" shows as "LIVE".
            taserLabelBinding.teaserLabel.text = label.uppercase()
            taserLabelBinding.teaserLabel.setBackgroundColor(color)

            if (teaser.isBreaking || config.isBreaking) {
                taserLabelBinding.teaserLabel.startBreakingAnimations()
                // Breaking labels end with a black background, replacing the parsed colour set
                // just before.
                taserLabelBinding.teaserLabel.setBackgroundColor(Color.BLACK)
            }
        } else {
            taserLabelBinding.teaserLabel.visibility = View.GONE
        }
    }

    private fun renderClickListener(teaser: Teaser) {
        binding.root.setOnClickListener {
            teaserClickListener.onTeaserClicked(teaser)
        }
    }

    override fun onPlaybackError(error: PlayerErrorException) {
    }

    override fun onContentChanged(info: Meta) {
        super.onContentChanged(info)
    }

    override fun onVodClicked(guid: String) {
        super.onVodClicked(guid)
    }

    private fun isVideo(): Boolean {
        return videoRequest != null
    }

    fun onAttached() {
        if (isVideo()) {
            videoRequest?.let {
                binding.playerView.getPlayerView().open(it)
            }
        }
    }

    /**
     * Detaching only pauses the player; videoRequest is kept, so the next onAttached reopens the
     * same request.
     */
    fun onDetached() {
        if (isVideo()) {
            binding.playerView.getPlayerView().pause()
        }
    }
}
