package dk.tv2.player.ovp.video

import dk.tv2.player.core.apollo.data.playback.Playback
import dk.tv2.player.core.apollo.data.playback.PlaybackFormat
import dk.tv2.player.core.apollo.data.playback.PlaybackQueryOptions
import dk.tv2.player.core.stream.video.VideoStream
import dk.tv2.player.core.token.UserDataManager
import dk.tv2.player.core.token.isEmpty
import dk.tv2.player.ovp.OvpRequest
import dk.tv2.player.ovp.concurrency.ConcurrencyDataSource
import dk.tv2.player.ovp.connectivity.ConnectivityUseCase
import dk.tv2.player.ovp.extension.retryWith
import dk.tv2.player.ovp.extension.toVideo
import dk.tv2.player.ovp.playback.PlaybackDataSource
import dk.tv2.player.ovp.token.RefreshTokenUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Turns an OvpRequest into a stream of VideoStream values by fetching playback info, and keeps a
 * concurrency lock refreshed for as long as the returned observable stays subscribed.
 */
class VideoUseCase(
    private val concurrencyDataSource: ConcurrencyDataSource,
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val playbackDataSource: PlaybackDataSource,
    private val connectivityUseCase: ConnectivityUseCase,
    private val userDataManager: UserDataManager
) {
    /**
     * Holds every subscription made through onResult, so one clear() cancels the video fetch, the
     * lock updates and any wait for connectivity together.
     */
    private val disposables = CompositeDisposable()

    fun getVideo(ovpRequest: OvpRequest): Observable<VideoStream> {
        // Drops subscriptions left from an earlier request before a new chain starts.
        disposables.clear()
        return Observable.create { emitter ->
            emitter.setCancellable { unlockConcurrency() }

            // The inner subscription lives in disposables rather than in the emitter, so the
            // emitter only ever emits videos or an error and never completes.
            onResult(
                getPlaybackInfo(ovpRequest.id)
                    .doOnNext { playbackInfo ->
                        startConcurrencyUpdate(playbackInfo, ovpRequest.id)
                    }
                    .map { playbackInfo ->
                        playbackInfo.toVideo(ovpRequest.startPosition)
                    },
                onSuccess = { video ->
                    emitter.onNext(video)
                },
                onError = { error ->
                    if (!emitter.isDisposed) {
                        // Skips errors that arrive after the consumer has disposed, since RxJava
                        // would otherwise route them to its global error handler.
                        emitter.onError(error)
                    }
                }
            )
        }
    }

    private fun startConcurrencyUpdate(info: Playback, guid: String) {
        // An empty meta means there is no lock to maintain, so no update is scheduled.
        if (info.smil.meta.isNotEmpty()) {
            onResult(
                concurrencyDataSource.scheduleUpdateLock(info.smil.meta, TimeUnit.SECONDS),
                onError = {
                    doOnNetworkError(it) {
                        // Only network failures lead to a restart once connectivity returns; any
                        // other error stops the lock updates.
                        restartConcurrencyWhenConnected(guid)
                    }
                }
            )
        }
    }

    private fun restartConcurrencyWhenConnected(guid: String) {
        disposables.clear()
        onResult(
            connectivityUseCase.observeConnectivity()
                .filter { it }
                .take(1)
                .flatMap {
                    // Waits for the first true connectivity value and then refetches playback
                    // info, which releases the saved lock and yields fresh meta for the new
                    // schedule.
                    getPlaybackInfo(guid)
                },
            onSuccess = {
                startConcurrencyUpdate(it, guid)
            },
            onError = {
                doOnNetworkError(it) {
                    restartConcurrencyWhenConnected(guid)
                }
            }
        )
    }

    private fun getPlaybackInfo(guid: String): Observable<Playback> {
        // Every fetch first releases the saved lock. Empty user data picks the free endpoint, and
        // failures are retried through the token refresh.
        return concurrencyDataSource.unlockWithSavedLock()
            .map { userDataManager.getUserData().isEmpty() }
            .map { isFree -> isFree to getOptions(guid) }
            .flatMapObservable { (isFree, options) ->
                if (isFree) {
                    playbackDataSource.getPlaybackInfoFree(options)
                } else {
                    playbackDataSource.getPlaybackInfo(options)
                }
            }
            .retryWith(refreshTokenUseCase::refresh)
    }

    private fun unlockConcurrency() {
        disposables.clear()
        // Fire-and-forget: the result is ignored and any error is swallowed.
        onResult(concurrencyDataSource.unlockWithSavedLock())
    }

    private fun doOnNetworkError(error: Throwable, action: () -> Unit) {
        // Clears every subscription for any error, then runs action only for unknown-host, timeout
        // or connection-refused errors.
        disposables.clear()

        when (error) {
            is UnknownHostException,
            is SocketTimeoutException,
            is ConnectException -> action()
        }
    }

    private fun <T> onResult(
        observable: Observable<T>,
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = {}
    ) {
        // Subscribes and registers the disposable. By default, results are ignored and errors are
        // swallowed.
        disposables.add(observable.subscribe(onSuccess, onError))
    }

    private fun <T> onResult(
        single: Single<T>,
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = {}
    ) {
        disposables.add(single.subscribe(onSuccess, onError))
    }

    /**
     * Asks only for the DASH format for the given guid.
     */
    private fun getOptions(guid: String) = PlaybackQueryOptions(
        guid = guid,
        formats = listOf(PlaybackFormat.DASH.mimeType)
    )
}
