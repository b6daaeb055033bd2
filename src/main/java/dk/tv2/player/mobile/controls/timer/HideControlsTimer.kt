/*
 * Runs a callback on the UI scheduler two seconds after start, with the wait done on a background
 * scheduler.
 */
package dk.tv2.player.mobile.controls.timer

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HideControlsTimer(
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val scheduler: Scheduler = Schedulers.computation()) : Timer {

    /**
     * It starts disposed, so calling stop before the first start does nothing.
     */
    private var disposable: Disposable = Disposables.disposed()

    override fun start(action: () -> Unit) {
        // Any pending callback is cancelled first, so calling start again restarts the countdown
        // instead of queuing a second action.
        stop()
        disposable = Completable.complete()
                .delay(HIDE_AFTER, TimeUnit.SECONDS, scheduler)
                .observeOn(uiScheduler)
                .subscribe(Action { action() })
    }

    override fun stop() = disposable.dispose()

    companion object {
        private const val HIDE_AFTER = 2L
    }
}
