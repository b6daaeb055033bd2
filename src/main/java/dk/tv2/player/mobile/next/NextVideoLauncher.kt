/*
 * Drives the "next video" prompt in the mobile controls from player position and duration events.
 * A countdown window of max milliseconds before the end decides when the prompt appears and how
 * far its progress has run. Each position or duration update pushes fresh NextVideoData to the
 * controls. Completion plays the next video automatically, and the play action plays it on
 * request. The cancel action only clears the queued video.
 */
package dk.tv2.player.mobile.next

import dk.tv2.player.core.PlayerInitiationType
import dk.tv2.player.core.promoter.PlayerListener
import dk.tv2.player.core.view.Tv2PlayerView
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.next.NextVideoData
import dk.tv2.player.mobile.embedded.NextVideo
import java.util.concurrent.TimeUnit

class NextVideoLauncher(private val controls: MobileControls,
                        private val player: Tv2PlayerView,
                        startTimeBeforeEnd: Long = START_TIME_MILLS,
                        units: TimeUnit = TimeUnit.MILLISECONDS) : PlayerListener {

    /**
     * Guards the prompt so showNextVideo is called at most once until reset() clears it.
     */
    private var isShown = false
    private var nextVideo: NextVideo? = null
    private var position = 0L
    /**
     * Starts at Long.MAX_VALUE so getProgress stays 0 until a real duration arrives.
     */
    private var duration = Long.MAX_VALUE
    private val max = units.toMillis(startTimeBeforeEnd)

    fun setNextVideo(video: NextVideo?) {
        // Resets before storing so a new video gets a hidden prompt and can be shown again.
        reset()
        nextVideo = video
        controls.setNextVideo(getNextVideoData())
    }

    override fun onVideoCompleted() {
        playNextVideo(PlayerInitiationType.AUTO_NEXT)
    }

    override fun onVideoPositionChanged(progressMs: Long) {
        position = progressMs
        updateNextVideoProgress()
        updateNextVideoVisibility()
    }

    override fun onVideoDurationChanged(durationMs: Long) {
        duration = durationMs
        // A duration change refreshes progress but not visibility; the next position update
        // decides showing.
        updateNextVideoProgress()
    }

    private fun playNextVideo(initiationType: PlayerInitiationType) {
        nextVideo?.let { player.open(it.request.updateInitiationType(initiationType)) }
        // Reset runs even with no next video, hiding the prompt and clearing the data.
        reset()
    }

    private fun updateNextVideoProgress() {
        controls.setNextVideo(getNextVideoData())
    }

    private fun updateNextVideoVisibility() {
        // isShown is set even without a next video, so one set later in the window only shows
        // after setNextVideo's reset.
        if (getProgress() > 0 && !isShown) {
            if (nextVideo != null) {
                controls.showNextVideo()
            }
            isShown = true
        }
    }

    // Time elapsed inside the final countdown window before the end, or 0 before that window starts.
    private fun getProgress(): Long {
        val duration = duration
        val position = position
        val max = max

        // With max 30000 and duration 100000, position 75000 leaves 25000 remaining, giving 30000
        // - 100000 + 75000 = 5000; position 60000 gives 0.
        return if (duration - position <= max) {
            max - duration + position
        } else 0L
    }

    private fun reset() {
        isShown = false
        nextVideo = null
        controls.hideNextVideo()
        controls.setNextVideo(null)
    }

    private fun cancelNextVideo() {
        // Unlike reset(), this neither hides the prompt nor clears isShown.
        nextVideo = null
        controls.setNextVideo(null)
    }

    private fun getNextVideoData() =
            nextVideo?.let {
                NextVideoData(
                        title = it.title,
                        imageUrl = it.imageUrl,
                        progress = getProgress(),
                        max = max,
                        playAction = { playNextVideo(PlayerInitiationType.MANUAL_NEXT) },
                        cancelAction = { cancelNextVideo() }
                )
            }

    companion object {
        private const val START_TIME_MILLS = 30 * 1000L
    }
}
