/*
 * Reports a video player's playback, buffering, seek, ad and error events to an Adobe Media
 * tracker and keeps its quality and playhead values current. A session is created only after the
 * VOD signal arrives for content whose provider is Mpx, and only once an asynchronous mcvid lookup
 * succeeds or fails. Events raised before the tracker exists are queued as tracker lambdas and
 * replayed in order right after the session starts. Changing content, finishing playback or ending
 * the session closes the tracker, drops queued events and cancels any pending lookup, so the next
 * VOD signal starts a new session.
 */
package dk.tv2.player.adobe.heartbeat

import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker
import dk.tv2.player.core.analytics.Analytics
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.meta.Provider
import dk.tv2.player.core.player.StreamQuality
import dk.tv2.player.core.stream.ad.AdInfo
import dk.tv2.player.core.token.UserDataManager
import dk.tv2.player.core.token.isEmpty
import dk.tv2.player.core.utils.time.TimeProvider
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class MpxAdobeHeartbeat(
    private val factory: HeartbeatsFactory,
    private val playbackInfoProvider: PlaybackInfoProvider,
    private val infoMapper: HeartbeatsContextDataMapper,
    private val userDataManager: UserDataManager,
    private val timeProvider: TimeProvider = TimeProvider(),
    private val mcvidUseCase: McvidUseCase = McvidUseCase()
) : Analytics {
    companion object {
        /**
         * Sent as the mcvid when the lookup fails, so a session still starts.
         */
        private const val EMPTY_MCVID = ""

        private const val PRE_ROLL_AD = "preroll"
    }

    /**
     * Non-null exactly while a session is open; track() queues events whenever it is null.
     */
    private var heartbeat: MediaTracker? = null

    /**
     * Holds the pending mcvid subscription so it can be cancelled before a late result starts a
     * session for content that has since changed.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set by onContentChanged and cleared by stopTracking, so onVod starts a session only for
     * content that has not been stopped since.
     */
    private var info: Meta? = null
    /**
     * Tracks whether a BufferComplete is owed, so a play, pause or finish without a prior buffer
     * start sends no stray completion.
     */
    private var isBuffering = false

    // Events tracked before the session has started; replayed once the tracker exists
    private val pendingEvents = mutableListOf<(MediaTracker.() -> Unit)>()

    override fun onContentChanged(info: Meta) {
        // Re-sending equal metadata keeps the running session; only different content closes it.
        if (this.info != info) {
            stopTracking()

            // Assigned after stopTracking because stopTracking resets info to null.
            this.info = info
        }
    }

    override fun onSessionFinished() {
        stopTracking()
    }

    override fun onBufferingStarted() {
        isBuffering = true
        track { trackEvent(Media.Event.BufferStart, null, null) }
    }

    override fun onBufferingFinished() {
        // Captured before the reset because a queued lambda runs later, when isBuffering would
        // already read false.
        val wasBuffering = isBuffering
        track { if (wasBuffering) trackEvent(Media.Event.BufferComplete, null, null) }
        isBuffering = false
    }

    override fun onPlaying() {
        onBufferingFinished()
        track { trackPlay() }
    }

    override fun onPausing() {
        onBufferingFinished()
        track { trackPause() }
    }

    override fun onFinished() {
        onBufferingFinished()
        track { trackComplete() }
        // If no tracker exists, the completion just queued is discarded here together with every
        // other pending event.
        stopTracking()
    }

    override fun onFatalPlaybackError(error: Throwable) {
        track { trackError(error.message ?: error.toString()) }
    }

    override fun onSeekStarted(positionMs: Long) {
        track { trackEvent(Media.Event.SeekStart, null, null) }
    }

    override fun onSeekFinished(positionMs: Long) {
        track { trackEvent(Media.Event.SeekComplete, null, null) }
    }

    override fun onAdBreakStarted() {
        track {
            // The break start time is wall-clock milliseconds truncated to whole seconds, e.g.
            // 12345 ms gives 12.0.
            trackEvent(
                Media.Event.AdBreakStart, Media.createAdBreakObject(
                    PRE_ROLL_AD,
                    1L,
                    TimeUnit.MILLISECONDS.toSeconds(timeProvider.getTime()).toDouble()
                ),
                null
            )
        }
    }

    override fun onAdBreakFinished() {
        track { trackEvent(Media.Event.AdBreakComplete, null, null) }
    }

    override fun onAdStarted(adInfo: AdInfo) {
        track {
            // Ad length is truncated to whole seconds, e.g. a 15900 ms ad reports 15.0.
            trackEvent(
                Media.Event.AdStart, Media.createAdObject(
                    adInfo.title,
                    adInfo.id,
                    1L,
                    TimeUnit.MILLISECONDS.toSeconds(adInfo.duration).toDouble()
                ),
                null
            )
        }
    }

    override fun onAdFinished() {
        track { trackEvent(Media.Event.AdComplete, null, null) }
        // Resets the shared position to 0 without pushing it to the tracker; the next content
        // position update sends the real playhead.
        onAdPositionChanged(0)
    }

    override fun onAdError(error: Throwable) {
        track { trackEvent(Media.Event.AdComplete, null, null) }
        onAdPositionChanged(0)
    }

    override fun onAdSkipped() {
        track { trackEvent(Media.Event.AdSkip, null, null) }
        onAdPositionChanged(0)
    }

    override fun onSubtitlesEnabled() {
        infoMapper.setSubtitlesEnabled()
    }

    override fun onSubtitlesDisabled() {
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

    override fun onAdPositionChanged(positionMs: Long) {
        playbackInfoProvider.onPlaybackPositionChanged(positionMs)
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

        // Session start waits for VOD because the Mpx check and tracker creation live in
        // initTracking, which only this callback reaches.
        info?.let { initTracking(it) }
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

    private fun initTracking(info: Meta) {
        // Cancels a lookup still running from an earlier VOD signal, so at most one result can
        // start a session.
        disposables.clear()

        // With a tracker already open, repeated VOD signals change nothing.
        if (heartbeat == null && info.provider == Provider.Mpx) {
            val userData = userDataManager.getUserData()
            // Success and error paths differ only in the mcvid passed: the looked-up value or
            // EMPTY_MCVID. Profile id and adobeVid are added only when user data is not empty.
            mcvidUseCase.getMcvid().onResult(
                onSuccess = { mcvid ->
                    if (userData.isEmpty()) {
                        startTracking(info, mcvid)
                    } else {
                        startTracking(
                            info,
                            mcvid,
                            userData.profile.id,
                            userData.profile.adobeVid
                        )
                    }
                }, onError = {
                    if (userData.isEmpty()) {
                        startTracking(info, EMPTY_MCVID)
                    } else {
                        startTracking(
                            info,
                            EMPTY_MCVID,
                            userData.profile.id,
                            userData.profile.adobeVid
                        )
                    }
                })
        }
    }

    private fun startTracking(info: Meta, mcvid: String, userId: String? = null, traceId: String? = null) {
        // Resets the provider's position to 0 before the session's first playhead is read.
        playbackInfoProvider.onStarted(0)

        heartbeat = factory.create(info)
        val contextData = infoMapper.map(info, mcvid, userId, traceId)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(info.duration).toDouble()
        heartbeat?.trackSessionStart(info.toMediaInfo(seconds), contextData)
        // Pushes QoE and playhead values that arrived while no tracker existed.
        updatePlaybackInfo()

        // Replays queued events in the order they were raised, after the session start so the
        // tracker accepts them.
        pendingEvents.forEach { event -> heartbeat?.let { tracker -> event(tracker) } }
        pendingEvents.clear()
    }

    private fun stopTracking() {
        // Queued events belong to the ended session and must not replay into the next one.
        pendingEvents.clear()
        disposables.clear()
        heartbeat?.trackSessionEnd()
        heartbeat = null
        info = null
    }

    private fun track(action: MediaTracker.() -> Unit) {
        // action() returns Unit when a tracker exists and null through the safe call when it does
        // not, so only the no-tracker case queues.
        if (heartbeat?.action() == null) {
            pendingEvents += action
        }
    }

    private fun <T> Single<T>.onResult(onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = {}) {
        // The subscription is kept in disposables so initTracking and stopTracking can cancel it.
        disposables.add(subscribe(Consumer { onSuccess(it) }, Consumer { onError(it) }))
    }
}
