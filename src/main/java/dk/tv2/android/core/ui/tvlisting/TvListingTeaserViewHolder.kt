/*
 * Fills one recycler row with a TV listing teaser. Text fields are always filled first. The row is
 * then put into one of three states by comparing the current time with the listing's start and
 * end: live (play button, progress bar, blinking dot), upcoming (notification toggle), or past
 * (all of these hidden). Each branch sets the visibility of all four toggled views, so a recycled
 * row never keeps the state of its previous binding. Clicks go to the optional
 * TvListingClickListener, and nothing happens when it is null.
 */
package dk.tv2.android.core.ui.tvlisting

import android.view.View
import android.content.res.Resources

import androidx.recyclerview.widget.RecyclerView

import dk.tv2.android.core.domain.CoreDomain
import dk.tv2.android.core.domain.entity.teaser.TvListingTeaser
import dk.tv2.android.core.domain.extensions.isBetween
import dk.tv2.android.core.domain.extensions.toLocalDateTime
import dk.tv2.android.core.domain.extensions.toShortTimeWithDot
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.databinding.ItemAflowTvlistingBinding

import org.threeten.bp.LocalDateTime

class TvListingTeaserViewHolder(view: View, private val clickListener: TvListingClickListener?) : RecyclerView.ViewHolder(view) {
    private val binding: ItemAflowTvlistingBinding = ItemAflowTvlistingBinding.bind(itemView)
    private val resources: Resources = itemView.context.resources

    fun bind(tvListingTeaser: TvListingTeaser) {
        setText(tvListingTeaser)
        // A missing end time is replaced with Long.MAX_VALUE, so only the start time limits the
        // live check for a listing that has no end.
        if (LocalDateTime.now().isBetween(tvListingTeaser.startTime, tvListingTeaser.endTime ?: Long.MAX_VALUE)) {
            setLiveListing(tvListingTeaser)
        } else if (LocalDateTime.now().isBefore(tvListingTeaser.startTime.toLocalDateTime())) {
            setFutureListing(tvListingTeaser)
        } else {
            binding.watchOnPlayButton.visibility = View.GONE
            binding.progress.visibility = View.GONE
            binding.liveIconImageView.blinkingDot.visibility = View.INVISIBLE
            binding.notificationButton.visibility = View.GONE
        }
    }

    private fun setFutureListing(tvListingTeaser: TvListingTeaser) {
        binding.watchOnPlayButton.visibility = View.GONE
        binding.progress.visibility = View.GONE

        binding.liveIconImageView.blinkingDot.visibility = View.INVISIBLE
        binding.notificationButton.visibility = View.VISIBLE
        // The selected state mirrors whether CoreDomain reports a subscription for the teaser's
        // tag at bind time.
        binding.notificationButton.isSelected = CoreDomain.subscribed(tvListingTeaser.tag)
        binding.notificationButton.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it reflects the
            // row's current place in the adapter.
            clickListener?.onSubscribeClicked(tvListingTeaser, adapterPosition)
        }
    }

    private fun setLiveListing(tvListingTeaser: TvListingTeaser) {
        binding.watchOnPlayButton.visibility = View.VISIBLE
        binding.progress.visibility = View.VISIBLE
        binding.liveIconImageView.blinkingDot.visibility = View.VISIBLE
        // The animation is started again on every bind of a live row.
        binding.liveIconImageView.blinkingDot.startBlinkingDotAnimation()
        binding.notificationButton.visibility = View.GONE
        binding.watchOnPlayButton.setOnClickListener {
            onPlayclick(tvListingTeaser)
        }
        // This may hide the progress bar again, just after it was made visible above, when the
        // listing has no end time.
        initProgressBar(tvListingTeaser)
    }

    private fun setText(tvListingTeaser: TvListingTeaser) {
        binding.timeTextView.text = tvListingTeaser.startTime.toShortTimeWithDot()
        // With tournament info the label reads, for example, "Superliga - Round 5"; without it,
        // only the tournament name is shown.
        val tournamentRound = if (tvListingTeaser.tournamentInfo == null) {
            tvListingTeaser.tournament
        } else {
            "${tvListingTeaser.tournament} - ${tvListingTeaser.tournamentInfo}"
        }
        binding.tournamentTextView.text = tournamentRound
        if (tvListingTeaser.sportName.isNotEmpty()) {
            binding.sportNameTextView.text = tvListingTeaser.sportName
        }
        // An empty sport name hides the view instead of clearing its text.
        if (tvListingTeaser.sportName.isNotEmpty()) {
            binding.sportNameTextView.visibility = View.VISIBLE
            binding.sportNameTextView.text = tvListingTeaser.sportName
        } else {
            binding.sportNameTextView.visibility = View.GONE
        }
        binding.channelLogoImageView.setImageResource(ChannelIconProvider.getChannelIconId(tvListingTeaser.channelId))
        // The "team vs team" string is used only when both names are non-empty; otherwise the
        // listing title fills the same view.
        if (tvListingTeaser.teamOne.isNotEmpty() && tvListingTeaser.teamTwo.isNotEmpty()) {
            binding.tournamentInfoTextView.text =
                resources.getString(R.string.team_vs_team, tvListingTeaser.teamOne, tvListingTeaser.teamTwo)
        } else {
            binding.tournamentInfoTextView.text = tvListingTeaser.title
        }
    }

    private fun initProgressBar(tvListingTeaser: TvListingTeaser) {
        val setupstartTime = tvListingTeaser.startTime
        val setupendTime = tvListingTeaser.endTime
        if (setupendTime != null) {
            // The times are used here as epoch milliseconds, like System.currentTimeMillis. For
            // example, 20:00 to 21:30 gives a max of 5,400,000.
            val responseEndTime = setupendTime - setupstartTime
            val currentTime = System.currentTimeMillis()
            val passedTime = (currentTime - setupstartTime)
            // If it is 20:45 in that example, progress is 2,700,000, so the bar is half filled.
            // toInt keeps values exact only up to Int.MAX_VALUE, which is about 24.8 days in
            // milliseconds.
            binding.progress.max = responseEndTime.toInt()
            binding.progress.progress = passedTime.toInt()
        } else {
            binding.progress.visibility = View.GONE
        }
    }

    /**
     * Only the channel id is passed on, not the whole teaser.
     */
    private fun onPlayclick(tvListingTeaser: TvListingTeaser) {
        clickListener?.onPlayClicked(tvListingTeaser.channelId)
    }
}
