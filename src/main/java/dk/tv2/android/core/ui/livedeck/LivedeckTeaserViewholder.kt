/*
 * Binds one EpgEvent to a teaser card: the title, channel logo and start–end time text, plus
 * indicators decided by comparing the event's times with the clock when bind runs. Most helpers
 * branch on whether the start has passed, so the card shows either a started state (play icon,
 * progress bar, tap opens the channel) or an upcoming state (soon label, reminder bell, tap
 * toggles the reminder). The image carousel is fed through the injected LivedeckImageAdapter and
 * advanced by the injected ImageTicker calling showNextItem. Apart from reminder taps and carousel
 * ticks, nothing updates the card between binds.
 */
package dk.tv2.android.core.ui.livedeck

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import dk.tv2.android.core.domain.extensions.isAfterNow
import dk.tv2.android.core.domain.extensions.isBeforeNow
import dk.tv2.android.core.domain.extensions.isBetween
import dk.tv2.android.core.domain.extensions.toLocalDateTime
import dk.tv2.android.core.domain.extensions.toShortTimeWithDot
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.livedeck.entity.EpgEvent
import dk.tv2.android.core.ui.util.mapper.ChannelArtMapper
import dk.tv2.android.core.ui.util.viewpager.ImageTicker
import dk.tv2.android.core.ui.util.widgets.BlinkingDot
import dk.tv2.tvtid.utils.viewpager.FadePageTransformer

import kotlinx.android.extensions.LayoutContainer

import org.threeten.bp.LocalDateTime

class LivedeckTeaserViewholder(
    override val containerView: View,
    private val adapter: LivedeckImageAdapter,
    private val imageTicker: ImageTicker,
    private val livedeckClickListener: LivedeckClickListener
) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    companion object {
        /**
         * Five minutes in milliseconds. setLabel subtracts it from the event's start, which is in
         * epoch milliseconds.
         */
        const val MINUTES_5_IN_MILLIS: Int = (5 * 60 * 1000)

        /**
         * Prefixes that getPrefix picks from the start hour. The trailing space separates them
         * from the formatted time.
         */
        const val TONIGHT = "I NAT "
        const val TODAY = "I DAG "
        const val EVENING = "I AFTEN "
    }

    private var item: EpgEvent? = null

    fun bind(item: EpgEvent) = with(containerView) {
        this@LivedeckTeaserViewholder.item = item
        findViewById<TextView>(R.id.titleTextView).text = item.title
        initCarousel(item.images)
        initChannelLogo(item.channelIdent)
        findViewById<TextView>(R.id.programTimeTextView).text = formatStartEndTime(item)
        initLiveDot(item)
        setLabel(item)
        initProgressBar(item)
        initPlayIcon(item)
        // setOnClickListener replaces any earlier listener, so a recycled holder doesn't keep
        // callbacks for a previously bound event.
        initClickListener(item)
        updateReminderBell(item)
    }

    private fun initChannelLogo(channelIdent: String) {
        // The channel ident is uppercased before the lookup. The resource id is then resolved with
        // the view's resources and no theme.
        val channelId = ChannelArtMapper.getChannelArtResourceId(channelIdent.uppercase())
        val resources = containerView.resources
        containerView.findViewById<ImageView>(R.id.channelImageView).apply {
            setImageDrawable(
                ResourcesCompat.getDrawable(resources, channelId, null)
            )
        }
    }

    private fun initPlayIcon(epgEvent: EpgEvent) {
        // The start is the only check here, so events that have already ended still show the play
        // icon.
        if (epgEvent.start.isBeforeNow()) {
            containerView.findViewById<ImageView>(R.id.livedeckPlayButton).visibility = View.VISIBLE
        } else {
            containerView.findViewById<ImageView>(R.id.livedeckPlayButton).visibility = View.GONE
        }
    }

    // The label is shown during the last five minutes before the event starts
    private fun setLabel(epgEvent: EpgEvent) {
        // Example: with a start at 20:00, start minus five minutes is 19:55, so a bind between
        // 19:55 and 20:00 shows the label and any later bind hides it.
        if ((epgEvent.start - MINUTES_5_IN_MILLIS).isBeforeNow() && epgEvent.start.isAfterNow()) {
            containerView.findViewById<TextView>(R.id.livedeckLabel).visibility = View.VISIBLE
        } else {
            containerView.findViewById<TextView>(R.id.livedeckLabel).visibility = View.GONE
        }
    }

    private fun updateReminderBell(epgEvent: EpgEvent) {
        // Started events hide the bell, so reminders can only be toggled on upcoming events.
        if (epgEvent.start.isBeforeNow()) {
            containerView.findViewById<ImageView>(R.id.reminderImageView).visibility = View.GONE
        } else {
            // This also runs after every toggle, so the filled or empty bell follows the flipped
            // hasReminder flag at once.
            if (epgEvent.hasReminder) {
                containerView.findViewById<ImageView>(R.id.reminderImageView).setImageDrawable(
                    containerView.context.getDrawable(R.drawable.ic_reminder_bell_filled)
                )
            } else {
                containerView.findViewById<ImageView>(R.id.reminderImageView).setImageDrawable(
                    containerView.context.getDrawable(R.drawable.ic_reminder_bell)
                )
            }
            containerView.findViewById<ImageView>(R.id.reminderImageView).visibility = View.VISIBLE
        }
    }

    private fun initClickListener(epgEvent: EpgEvent) {
        // The carousel tap depends on the start time. Started events report the channel ident, and
        // upcoming events toggle the reminder just like the bell does.
        if (epgEvent.start.isBeforeNow()) {
            containerView.findViewById<ViewPager2>(R.id.livedeckImageCarousel).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    livedeckClickListener.onEpgEventClicked(epgEvent.channelIdent)
                }
            })
        } else {
            containerView.findViewById<ViewPager2>(R.id.livedeckImageCarousel).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The flag is flipped on the bound EpgEvent object itself before the callback,
                    // so the listener receives the already-updated state.
                    epgEvent.hasReminder = !epgEvent.hasReminder
                    updateReminderBell(epgEvent)
                    livedeckClickListener.onReminderClicked(epgEvent)
                }
            })
        }

        // This listener is attached whatever the start time, but it can only be tapped when
        // updateReminderBell left the bell visible.
        containerView.findViewById<ImageView>(R.id.reminderImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                epgEvent.hasReminder = !epgEvent.hasReminder
                updateReminderBell(epgEvent)
                livedeckClickListener.onReminderClicked(epgEvent)
            }
        })
    }

    private fun initProgressBar(item: EpgEvent) {
        if (item.start.isBeforeNow()) {
            // Both values are in milliseconds from the epoch-millis start and end. Example: a
            // 60-minute event that started 15 minutes ago gives max 3,600,000 and progress
            // 900,000, so the bar is a quarter full.
            val duration = item.end - item.start
            val passedTime = System.currentTimeMillis() - item.start
            containerView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            containerView.findViewById<ProgressBar>(R.id.progressBar).max = duration.toInt()
            containerView.findViewById<ProgressBar>(R.id.progressBar).progress = passedTime.toInt()
        } else {
            containerView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        }
    }

    private fun initLiveDot(item: EpgEvent) {
        // The dot shows, and its animation starts, only while the current local date-time lies
        // between the event's start and end according to isBetween.
        val nowLocalDateTime = LocalDateTime.now()
        if (nowLocalDateTime.isBetween(item.start, item.end)) {
            containerView.findViewById<BlinkingDot>(R.id.blinkingDot).visibility = View.VISIBLE
            containerView.findViewById<BlinkingDot>(R.id.blinkingDot).startBlinkingDotAnimation()
        } else {
            containerView.findViewById<BlinkingDot>(R.id.blinkingDot).visibility = View.GONE
        }
    }

    private fun formatStartEndTime(epgEvent: EpgEvent): String {
        // Start and end are each formatted by toShortTimeWithDot and joined by " - ". A day-part
        // prefix goes in front only for events that haven't started yet.
        val prefix = if (epgEvent.start.isAfterNow()) getPrefix(epgEvent) else ""
        val startTimePrefix = " - "
        return "$prefix${epgEvent.start.toShortTimeWithDot()}" +
            "$startTimePrefix${epgEvent.end.toShortTimeWithDot()}"
    }

    private fun getPrefix(epgEvent: EpgEvent): String {
        // The local hour of the start picks the prefix, and the first matching branch wins.
        // Examples: 14 gives TODAY, 20 gives EVENING and 2 gives TONIGHT.
        val hour = epgEvent.start.toLocalDateTime().hour
        return when {
            5 <= hour && 17 >= hour -> TODAY
            18 <= hour && 23 >= hour -> EVENING
            0 <= hour && 5 >= hour -> TONIGHT
            else -> ""
        }
    }

    private fun initCarousel(images: List<String>) {
        // The ticker is cancelled before the images change and started again afterwards, so each
        // bind restarts the cycling.
        cancelTimer()
        containerView.findViewById<ViewPager2>(R.id.livedeckImageCarousel).apply {
            adapter = this@LivedeckTeaserViewholder.adapter
            // Swiping is disabled, so pages only change through showNextItem.
            isUserInputEnabled = false
            setPageTransformer(FadePageTransformer())
        }
        adapter.setImages(images)
        setTimer()
    }

    private fun setTimer() {
        imageTicker.startTicker {
            showNextItem()
        }
    }

    private fun cancelTimer() {
        imageTicker.cancelTicker()
    }

    // Advances the carousel, wrapping around to the first image without animation
    private fun showNextItem() {
        // With no images or no carousel in the layout, the tick does nothing.
        if (adapter.itemCount > 0
            && containerView.findViewById<ViewPager2>(R.id.livedeckImageCarousel) != null
        ) {
            // Example: with 3 images, current page 2 jumps back to page 0 without animation, while
            // page 0 moves to page 1 with animation.
            val isLastItem = containerView.findViewById<ViewPager2>(R.id.livedeckImageCarousel).currentItem == adapter.itemCount - 1
            when {
                isLastItem -> selectItem(0, false)
                else -> {
                    val next = containerView.findViewById<ViewPager2>(R.id.livedeckImageCarousel).currentItem + 1
                    selectItem(next, true)
                }
            }
        }
    }

    private fun selectItem(item: Int, animate: Boolean) {
        containerView.findViewById<ViewPager2>(R.id.livedeckImageCarousel).setCurrentItem(item, animate)
    }
}
