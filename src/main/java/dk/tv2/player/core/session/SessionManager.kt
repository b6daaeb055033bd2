/*
 * Drives a playback session: open() loads metadata for a request, then plays an ad or goes
 * straight to the video through the StreamController, and keeps polling EPG data for live content.
 * The manager listens to the stream player itself. When an ad finishes, it starts the video, and
 * any stream or loading error cancels pending work and goes to the error handler. All
 * subscriptions share one composite disposable, which open(), close() and errors clear.
 */
package dk.tv2.player.core.session

import dk.tv2.player.core.Request
import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.contentloader.ContentLoader
import dk.tv2.player.core.epg.ActiveEpgInfoProvider
import dk.tv2.player.core.error.MainErrorHandler
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.stream.Stream
import dk.tv2.player.core.stream.StreamController
import dk.tv2.player.core.utils.extension.doOnFirst
import dk.tv2.player.core.utils.extension.register
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SessionManager(
    private val streamPlayer: StreamController,
    private val contentLoader: ContentLoader,
    private val activeEpgInfoProvider: ActiveEpgInfoProvider,
    private val errorHandler: MainErrorHandler,
    private val scheduler: Scheduler = AndroidSchedulers.mainThread()
) : StreamController.Listener {

    private val disposables = CompositeDisposable()
    private val listeners = mutableListOf<SessionListener>()
    /**
     * Set to null by close(), which makes loadAd and loadVideo do nothing.
     */
    private var request: Request? = null
    private var info: Meta? = null
    /**
     * Only close() resets this, so calling open() again without close() does not resend
     * onSessionStarted.
     */
    private var isSessionStarted = false

    init {
        streamPlayer.addStreamListener(this)
    }

    fun open(request: Request) {
        // Cancels the loading and EPG chain of any previous request before starting the new one.
        disposables.clear()
        this.request = request

        contentLoader.loadInfo(request)
            .observeOn(scheduler)
            .doOnFirst {
                info = it
                startPlayback(it)
                // Only live content starts the repeating EPG updates.
                if (it.isLive) {
                    loadEpgInfo(it.epg, it.channelGuid)
                }
            }
            .onResult(::notifySessionUpdate)
    }

    fun close() {
        isSessionStarted = false
        request = null
        // The player is closed before subscriptions are cleared and before listeners are told the
        // session has finished.
        streamPlayer.close()
        disposables.clear()
        notifySessionFinished()
    }

    fun addListener(listener: SessionListener) {
        listeners.register(listener)
    }

    fun removeListener(listener: SessionListener) {
        listeners.remove(listener)
    }

    override fun onVideoStreamStarted(stream: Stream) {
        listeners.forEach { it.onVideoLoaded(stream) }
    }

    override fun onAdStreamStarted(stream: Stream) {
        listeners.forEach { it.onAdLoaded(stream) }
    }

    override fun onVideoStreamFinished() {}

    /**
     * Ad and video run in sequence: the end of the ad loads the main video.
     */
    override fun onAdStreamFinished() {
        loadVideo()
    }

    override fun onStreamError(error: Throwable) {
        disposables.clear()
        errorHandler.onError(this, error, request)
    }

    private fun startPlayback(info: Meta) {
        // Example: a lastKnownPosition of 120 goes straight to the video, while 0 with skipAds not
        // true plays an ad first.
        if (info.lastKnownPosition > 0 || request?.skipAds == true) {
            loadVideo()
        } else {
            loadAd()
        }
    }

    private fun loadAd() {
        request?.let { request ->
            contentLoader.loadAd(request).onResult { ad ->
                streamPlayer.open(ad, info)
            }
        }
    }

    private fun loadEpgInfo(activeEpg: Epg?, stationGuid: String) {
        activeEpgInfoProvider.scheduleEpgUpdate(activeEpg, stationGuid).onResult { epg ->
            if (!epg.isEmpty()) {
                listeners.forEach { it.onEpgInfoLoaded(epg) }
                loadEpgInfo(epg, stationGuid)
            }
        }
    }

    private fun loadVideo() {
        request?.let { request ->
            contentLoader.loadVideo(request).onResult { video ->
                streamPlayer.open(video, info)
                errorHandler.clearHandlersState()
            }
        }
    }

    private fun notifySessionFinished() {
        listeners.forEach { it.onSessionFinished() }
    }

    private fun notifySessionUpdate(info: Meta) {
        if (!isSessionStarted) {
            isSessionStarted = true
            listeners.forEach { it.onSessionStarted(info) }
        }
        listeners.forEach { it.onContentChanged(info) }
    }

    /**
     * Results arrive on the scheduler and errors go through onStreamError, so a failed load
     * cancels the session's other work.
     */
    private fun <T> Observable<T>.onResult(onSuccess: (T) -> Unit) {
        disposables.add(
            observeOn(scheduler)
                .subscribe({ onSuccess(it) }, { onStreamError(it) })
        )
    }
}
