/*
 * Runs detailed Adobe heartbeat tracking for a live stream split into program and ad segments.
 * When playback goes live and the state holds no segment data, it stops any earlier run, downloads
 * segment data for the session guid and, once that download ends, starts a one-second tick loop; a
 * second loop refetches the data every 300 seconds. Each tick asks the shared SegmentState for the
 * current segment, ends program or ad tracking that no longer matches, then starts heartbeats for
 * what can now be tracked. Every subscription lives in one CompositeDisposable that stopping
 * replaces.
 */
package dk.tv2.player.adobe.heartbeat.detailtrack

import android.util.Log
import dk.tv2.player.adobe.heartbeat.OvpAdobeHeartbeatProxy
import dk.tv2.player.core.analytics.Analytics
import dk.tv2.player.core.apollo.data.DetailedAdobeTracking
import dk.tv2.player.core.meta.Meta
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveSegmentTracker(
    internal val useCase: AdobeDetailedTrackingUseCase,
    private val ovpAdobeHeartbeat: OvpAdobeHeartbeatProxy,
    private val liveSegmentAdTracker: LiveSegmentAdTracker,
    internal val state: SegmentState = LiveSegmentState(),
    private var disposable: CompositeDisposable = CompositeDisposable(),
    private val scheduler: Scheduler = AndroidSchedulers.mainThread()
) : Analytics {

    companion object {
        const val TRACK_TICK_INTERVAL_MILLIS: Long = 1000L
        const val DATA_TIMEOUT_SECONDS: Long = 300L
    }

    override fun onSessionStarted(info: Meta) {
        state.onNewMeta(info)
    }

    override fun onSessionFinished() {
        stopDetailedTracking()
    }

    override fun onFinished() {
        stopDetailedTracking()
    }

    override fun onLive() {
        startDetailedTracking()
    }

    /**
     * Acts only while the state holds no data, so repeated onLive calls during a loaded run do
     * nothing; earlier subscriptions and heartbeats are stopped before a new load begins.
     */
    private fun startDetailedTracking() {
        if (state.isDataEmpty()) {
            state.onNewData(emptyList())
            stopDetailedTracking()
            loadDataAndTrack()
        }
    }

    /**
     * The composite is replaced, not just disposed, because a disposed CompositeDisposable
     * disposes anything added later, which would kill the next loadDataAndTrack at once.
     */
    private fun stopDetailedTracking() {
        liveSegmentAdTracker.stopAdBreakTracking()
        ovpAdobeHeartbeat.onFinished()
        disposable.dispose()
        disposable = CompositeDisposable()
        state.clear()
    }

    /**
     * doFinally starts the tick loop whether the download succeeds or fails, so ticks run even
     * when no data arrived.
     */
    private fun loadDataAndTrack() {
        disposable.add(
            dataDownloadTask()
                .doFinally { startTracking() }
                .subscribe({}, { Log.e(javaClass.simpleName, it.message ?: "") })
        )
        disposable.add(dataUpdateTask())
    }

    private fun dataDownloadTask(): Single<List<DetailedAdobeTracking>> {
        return useCase.getTrackingData(state.guid)
            .observeOn(scheduler)
            .doOnSuccess { data -> state.onNewData(data) }
    }

    /**
     * The single Unit is delayed 300 seconds and the chain resubscribes on completion, giving a
     * refetch every 300 seconds; each fetch joins the same composite so stopping cancels fetches
     * still in flight.
     */
    private fun dataUpdateTask(): Disposable {
        return Observable.just(Unit)
            .observeOn(scheduler)
            .delay(DATA_TIMEOUT_SECONDS, TimeUnit.SECONDS, scheduler)
            .doOnNext {
                disposable.add(
                    useCase.getTrackingData(state.guid).observeOn(scheduler).subscribe(
                        { data -> state.onNewData(data) },
                        { Log.e(javaClass.simpleName, it.message ?: "") }
                    )
                )
            }
            .repeat()
            .subscribe()
    }

    /**
     * delay plus repeat gives one tick per 1000 ms, the first one second after the download ends.
     */
    private fun startTracking() {
        disposable.add(
            Observable.just(Unit)
                .delay(TRACK_TICK_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, scheduler)
                .observeOn(scheduler)
                .doOnNext { track() }
                .repeat()
                .subscribe()
        )
    }

    /**
     * The order matters: the current segment must be loaded before the change check, and stale
     * tracking ended before new heartbeats start.
     */
    private fun track() {
        loadCurrent()
        checkIfCurrentChanged()
        startHeartbeats()
    }

    private fun loadCurrent() {
        state.loadCurrent()
    }

    /**
     * A new ad ends only the ad, keeping its break; no active ad ends both ad and break; a new
     * program finishes the main heartbeat so startHeartbeats can restart it with the new meta.
     */
    private fun checkIfCurrentChanged() {
        if (state.gotNewAd()) {
            state.resetNewAd()
            if (state.isTrackingAd()) {
                liveSegmentAdTracker.stopAdTracking()
                state.onTrackingAdStopped()
            }
        }

        if (!state.isAdActive()) {
            if (state.isTrackingAd()) {
                liveSegmentAdTracker.stopAdTracking()
            }
            if (state.isTrackingAdBreak()) {
                liveSegmentAdTracker.stopAdBreakTracking()
            }
            state.onTrackingAdStopped()
            state.onTrackingAdBreakStopped()
        }

        if (state.gotNewProgram()) {
            state.resetNewCurrent()
            state.onTrackingStopped()
            ovpAdobeHeartbeat.onFinished()
        }
    }

    private fun startHeartbeats() {
        if (state.canTrack()) {
            val meta = state.detailedMeta
            state.onTrackingStarted()
            ovpAdobeHeartbeat.initAndStartTracking(meta)
        }

        // The ad break is started only when none is being tracked, so consecutive ads share one
        // break while each gets its own onStartTrackingAd.
        if (state.canTrackAd()) {
            val adMeta = state.detailedAdMeta
            if (!state.isTrackingAdBreak()) {
                state.onTrackingAdBreakStarted()
                liveSegmentAdTracker.startTrackingAdBreak(adMeta)
            }
            state.onTrackingAdStarted()
            liveSegmentAdTracker.onStartTrackingAd(adMeta)
        }
    }
}
