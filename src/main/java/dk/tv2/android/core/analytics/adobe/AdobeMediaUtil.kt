/*
 * Holds at most one Adobe MediaTracker. onSessionStart ends any running session and creates a new
 * tracker, the event methods forward to it, and onSessionEnd closes it and drops it. Calls made
 * while no session is open do nothing, because the tracker is null.
 */
package dk.tv2.android.core.analytics.adobe

import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker

/**
 * Adobe media tracking of one video player: one session per video, with play, pause, mute,
 * playhead and completion. Durations and playheads are in seconds.
 */
class AdobeMediaUtil {
    private var tracker: MediaTracker? = null

    fun onSessionStart(
        videoId: String,
        duration: Double,
        title: String?,
        streamType: String?,
        isMuted: Boolean,
        isLoopBack: Boolean = false,
        isLive: Boolean = false,
        isPlayhead: Boolean = false,
    ) {
        // Ending first means a new video never reports into the previous video's session.
        onSessionEnd()
        // An explicit streamType wins; otherwise isLive picks live or vod.
        val mediaObject = Media.createMediaObject(
            title.orEmpty(),
            videoId,
            duration,
            streamType ?: if (isLive) STREAM_TYPE_LIVE else STREAM_TYPE_VOD,
            Media.MediaType.Video,
        )
        // The flags are sent as strings in the session's context data, e.g. isMuted=true.
        val contextData = mapOf(
            "isMuted" to isMuted.toString(),
            "isLoopBack" to isLoopBack.toString(),
            "isPlayhead" to isPlayhead.toString(),
        )
        tracker = Media.createTracker(emptyMap()).apply {
            trackSessionStart(mediaObject, contextData)
            // A video that starts muted opens the mute state at once, so a later onMuteEnd has a
            // start to close.
            if (isMuted) trackEvent(Media.Event.StateStart, Media.createStateObject(STATE_MUTE), null)
        }
    }

    fun onMediaPlay() {
        tracker?.trackPlay()
    }

    fun onMediaPause() {
        tracker?.trackPause()
    }

    fun onMediaComplete() {
        tracker?.trackComplete()
    }

    fun onMuteStart() {
        tracker?.trackEvent(Media.Event.StateStart, Media.createStateObject(STATE_MUTE), null)
    }

    fun onMuteEnd() {
        tracker?.trackEvent(Media.Event.StateEnd, Media.createStateObject(STATE_MUTE), null)
    }

    fun onMediaPlayheadUpdate(playhead: Double) {
        tracker?.updateCurrentPlayhead(playhead)
    }

    fun onSessionEnd() {
        tracker?.trackSessionEnd()
        // With the tracker cleared, play and playhead calls do nothing until the next
        // onSessionStart.
        tracker = null
    }

    private companion object {
        const val STREAM_TYPE_VOD = "vod"
        const val STREAM_TYPE_LIVE = "live"
        const val STATE_MUTE = "mute"
    }
}
