/*
 * Forwards player analytics callbacks to an Adobe Media MediaTracker, opening one tracking session
 * per content item. initAndStartTracking, onVod and onRadio fetch an ID through McvidUseCase, then
 * poll on the scheduler until the playback duration is known or the wait runs out, and only then
 * create the tracker and send session start. Until that tracker exists, event callbacks are queued
 * in pendingEvents and replayed in order right after session start. Position, duration, quality
 * and live/VOD changes are stored in PlaybackInfoProvider first and then pushed to the tracker.
 * stopTracking ends the session and resets the tracker, queue and content.
 */
package dk.tv2.player.adobe.heartbeat

import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.analytics.Analytics
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.meta.Provider
import dk.tv2.player.core.meta.tracking.AdobeTracking
import dk.tv2.player.core.player.StreamQuality
import dk.tv2.player.core.token.UserDataManager
import dk.tv2.player.core.token.isEmpty
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@Suppress("LargeClass", "TooManyFunctions")
internal class OvpAdobeHeartbeat constructor(
    private val factory: HeartbeatsFactory,
    private val playbackInfoProvider: PlaybackInfoProvider,
    private val infoMapper: HeartbeatsContextDataMapper,
    private val userDataManager: UserDataManager,
    private val mcvidUseCase: McvidUseCase = McvidUseCase(),
    private val scheduler: Scheduler = Schedulers.computation()
) : Analytics, OvpAdobeHeartbeatProxy {

    companion object {
        /**
         * DURATION_WAIT_TICKS is 5000 / 100 = 50, so the duration poll runs up to 50 ticks of 100
         * ms, about five seconds.
         */
        private const val DURATION_WAIT_TIMEOUT_MILLIS: Long = 5000
        const val DURATION_WAIT_TIME_MILLIS: Long = 100
        private const val DURATION_WAIT_TICKS: Long = DURATION_WAIT_TIMEOUT_MILLIS / DURATION_WAIT_TIME_MILLIS
        /**
         * Passed as the ID when the MCVID lookup fails, so the session still starts.
         */
        private const val EMPTY_MCVID: String = ""
    }

    /**
     * Non-null only between trackHeartbeats and stopTracking; track checks it to decide between
     * sending and queueing.
     */
    private var heartbeat: MediaTracker? = null
    private var durationDisposable: Disposable? = null
    private var info: Meta? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Tracker actions recorded before the session exists; cleared on stop so they cannot leak into
     * the next content's session.
     */
    private val pendingEvents: MutableList<MediaTracker.() -> Unit> = mutableListOf()
    /**
     * Lets BufferComplete be sent only after a BufferStart, and tells trackHeartbeats whether to
     * report play right away.
     */
    private var isBuffering: Boolean = false

    override fun onContentChanged(info: Meta) {
        // Compared with Meta equality, so the same content reported again keeps the running
        // session; a new value only ends the old one and tracking starts later.
        if (this.info != info) {
            stopTracking()
            this.info = info
        }
    }

    override fun onSessionFinished() {
        stopTracking()
    }

    override fun onBufferingStarted() {
        isBuffering = true
        track {
            trackEvent(Media.Event.BufferStart, null, null)
        }
    }

    override fun onBufferingFinished() {
        // onPlaying, onPausing and onFinished call this first, so an open buffer state is closed
        // before play, pause or complete is sent.
        if (isBuffering) {
            track {
                trackEvent(Media.Event.BufferComplete, null, null)
            }
        }
        isBuffering = false
    }

    override fun onPlaying() {
        onBufferingFinished()
        track {
            trackPlay()
        }
    }

    override fun onPausing() {
        onBufferingFinished()
        track {
            trackPause()
        }
    }

    override fun onFinished() {
        onBufferingFinished()
        track {
            trackComplete()
        }
        // When no session has started yet, the complete queued above is dropped again here. info
        // is also cleared, so a later onVod does not restart tracking.
        stopTracking()
    }

    override fun onFatalPlaybackError(error: Throwable) {
        // Falls back to toString when the throwable has no message.
        track { trackError(error.message ?: error.toString()) }
    }

    override fun onSeekStarted(positionMs: Long) {
        track { trackEvent(Media.Event.SeekStart, null, null) }
    }

    override fun onSeekFinished(positionMs: Long) {
        track { trackEvent(Media.Event.SeekComplete, null, null) }
    }

    override fun onSubtitlesEnabled() {
        track { trackEvent(Media.Event.StateStart, Media.createStateObject("ClosedCaptioning"), null) }
        // The subtitle state is recorded in the mapper even while no tracker exists.
        infoMapper.setSubtitlesEnabled()
    }

    override fun onSubtitlesDisabled() {
        track { trackEvent(Media.Event.StateEnd, Media.createStateObject("ClosedCaptioning"), null) }
        infoMapper.setSubtitlesDisabled()
    }

    override fun onSubtitlesAvailable() {
        infoMapper.setSubtitlesAvailable()
    }

    override fun onSubtitlesNotAvailable() {
        infoMapper.setSubtitlesNotAvailable()
    }

    override fun onPlaybackPositionChanged(positionMs: Long) {
        playbackInfoProvider.onPlaybackPositionChanged(positionMs)
        updatePlaybackInfo()
    }

    override fun onPlaybackDurationChanged(durationMs: Long) {
        playbackInfoProvider.onPlaybackDurationChanged(durationMs)
        updatePlaybackInfo()
    }

    override fun onStreamQualityChanged(info: StreamQuality) {
        playbackInfoProvider.onStreamQualityChanged(info)
        updatePlaybackInfo()
    }

    override fun onVod() {
        playbackInfoProvider.onVod()
        updatePlaybackInfo()
        // Starts tracking only when content was set and not cleared by stopTracking.
        info?.let { initAndStartTracking(it) }
    }

    override fun onLive() {
        playbackInfoProvider.onLive()
        updatePlaybackInfo()
    }

    private fun updatePlaybackInfo() {
        // Without a tracker nothing is sent; the current values are sent at session start.
        heartbeat?.updateQoEObject(playbackInfoProvider.getQoEObject())
        heartbeat?.updateCurrentPlayhead(playbackInfoProvider.getCurrentPlaybackTime())
    }

    override fun onRadio() {
        // Builds a live copy of the current content with the radio channel GUID and channel name
        // as program title, or empty tracking data when the content has none; with no content
        // nothing starts.
        val meta:Meta? = info?.copy(
            adobeTracking = info?.adobeTracking?.copy(programTitle = ChannelGuids.GUID_TV2_NEWS_RADIO.channelName)
                ?: AdobeTracking.empty(),
            channelGuid = ChannelGuids.GUID_TV2_NEWS_RADIO.guid,
            isLive = true
        )
        if (meta != null) {
            initAndStartTracking(meta)
        }

    }

    override fun initAndStartTracking(info: Meta) {
        // Cancels an earlier MCVID lookup still in flight, so only the latest call's callbacks can
        // start a session.
        disposables.clear()
        // A running session is kept and only Ovp content is tracked; otherwise the call only
        // cancels the lookup.
        if (heartbeat == null) {
            if (info.provider == Provider.Ovp) {
                // Read once before the lookup; profile id and adobeVid are passed as userId and
                // traceId when user data is present.
                val userData = userDataManager.getUserData()
                onResult(
                    mcvidUseCase.getMcvid(),
                    onSuccess = { mcvid ->
                        if (userData.isEmpty()) {
                            startTracking(info, mcvid)
                        } else {
                            startTracking(info, mcvid, userData.profile.id, userData.profile.adobeVid)
                        }
                    },
                    onError = {
                        if (userData.isEmpty()) {
                            startTracking(info, EMPTY_MCVID)
                        } else {
                            startTracking(info, EMPTY_MCVID, userData.profile.id, userData.profile.adobeVid)
                        }
                    }
                )
            }
        }
    }

    private fun startTracking(info: Meta, mcvid: String, userId: String? = null, traceId: String? = null) {
        // Polls for the playback duration before starting the session; once the wait runs out
        // the session is started anyway.
        durationDisposable?.dispose()
        // Each tick waits 100 ms on the scheduler, so trackHeartbeats runs on that thread. If the
        // duration is known on the third tick, the session starts at about 300 ms; if never, it
        // starts after the 50th tick.
        durationDisposable = Observable.timer(DURATION_WAIT_TIME_MILLIS, TimeUnit.MILLISECONDS, scheduler)
            .repeat(DURATION_WAIT_TICKS)
            .observeOn(scheduler)
            .subscribeOn(scheduler)
            .doOnNext {
                if (playbackInfoProvider.isDurationAvailable) {
                    // Disposing here ends the wait before it completes, so the completion handler
                    // does not run and trackHeartbeats is not run a second time.
                    durationDisposable?.dispose()
                    trackHeartbeats(info, mcvid, userId, traceId)
                }
            }
            .doOnComplete {
                // Skips the start when the wait was disposed already, whether by the tick handler
                // or by stopTracking.
                if (durationDisposable?.isDisposed == false) {
                    durationDisposable?.dispose()
                    trackHeartbeats(info, mcvid, userId, traceId)
                }
            }
            .subscribe()
    }

    private fun trackHeartbeats(info: Meta, mcvid: String, userId: String? = null, traceId: String? = null) {
        // Falls back to 0 when the content has no EPG entry.
        playbackInfoProvider.onStarted(info.epg?.start ?: 0)
        heartbeat = factory.create(info)
        val data: Map<String, String> = infoMapper.map(info, mcvid, userId, traceId)
        val mediaInfo: Map<String, Any> = info.toMediaInfo(getDuration(info))
        heartbeat?.trackSessionStart(mediaInfo, data)
        updatePlaybackInfo()

        // Replays queued actions in the order they arrived, now against the new tracker.
        pendingEvents.forEach { event -> heartbeat?.event() }
        pendingEvents.clear()

        // Sends play at once unless buffering; onPlaying's own track call goes straight to the
        // tracker now.
        if (!isBuffering) {
            onPlaying()
        }
        // Re-sends the subtitle state that was already on before this session began.
        if (Tv2Player.getSubtitlesManager().isSubtitlesEnabled()) {
            onSubtitlesEnabled()
        }
    }

    private fun stopTracking() {
        disposables.clear()
        durationDisposable?.dispose()
        pendingEvents.clear()
        // Ends the session before the reference is dropped; with no tracker nothing is sent.
        heartbeat?.trackSessionEnd()
        heartbeat = null
        info = null
    }

    override fun trackAdBreakStart(info: Meta) {
        // The ad flag is set in the provider before the ad break event is tracked.
        playbackInfoProvider.onAd(true)
        track { trackEvent(Media.Event.AdBreakStart, info.toAdBreakObject(), null) }
    }

    override fun trackAdBreakComplete() {
        playbackInfoProvider.onAd(false)
        track { trackEvent(Media.Event.AdBreakComplete, null, null) }
    }

    override fun trackAdStart(info: Meta) {
        track { trackEvent(Media.Event.AdStart, info.toAdObject(), null) }
    }

    override fun trackAdComplete(info: Meta) {
        track { trackEvent(Media.Event.AdComplete, null, null) }
    }

    override fun onFullScreenStarted() {
        track { trackEvent(Media.Event.StateStart, Media.createStateObject("fullscreen"), null) }
    }

    override fun onFullScreenStopped() {
        track { trackEvent(Media.Event.StateEnd, Media.createStateObject("fullscreen"), null) }
    }

    override fun onMuteRequested() {
        track { trackEvent(Media.Event.StateStart, Media.createStateObject("mute"), null) }
    }

    override fun onUnMuteRequested() {
        track { trackEvent(Media.Event.StateEnd, Media.createStateObject("mute"), null) }
    }

    // Runs the action on the current tracker, or queues it until the session has started.
    private fun track(action: MediaTracker.() -> Unit) {
        // With a tracker the action's Unit result is non-null; null only when there is no tracker,
        // which is the case that queues it.
        val returnValue = heartbeat?.action()

        if (returnValue == null) {
            pendingEvents.add(action)
        }
    }

    /**
     * Live content takes the duration from its metadata; VOD takes the duration reported by the
     * player.
     */
    private fun getDuration(info: Meta): Double = if (info.isLive) {
        info.duration.toDouble()
    } else {
        playbackInfoProvider.getPlaybackDuration()
    }

    /**
     * Subscriptions go into disposables, so stopTracking or a new initAndStartTracking can cancel
     * a pending result.
     */
    private fun <T> onResult(single: Single<T>, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = {}) {
        disposables.add(single.subscribe(
            { result -> onSuccess(result) },
            { error -> onError(error) })
        )
    }
}
