/*
 * Lets through only the first of quickly repeated actions, using one throttled subject whose
 * subscription stop ends.
 */
package dk.tv2.player.core.controls

import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class Throttler(
        private val timeout: Long = DEFAULT_THROTTLE_MS,
        private val unit: TimeUnit = TimeUnit.MILLISECONDS,
        private val scheduler: Scheduler = Schedulers.computation()
) {

    companion object {
        private const val DEFAULT_THROTTLE_MS = 1000L
    }

    private val openSubject = PublishSubject.create<() -> Unit>()
    /**
     * It starts disposed so that the first throttle call builds the subscription.
     */
    private var openDisposable = Disposables.disposed()

    fun stop() {
        openDisposable.dispose()
    }

    // Only the first action within each timeout window is run; the subscription is (re)created on demand.
    fun throttle(action: () -> Unit) {
        // With the 1000 ms default, take actions sent at 0, 400 and 1200 ms: the first and last
        // run, and the one at 400 is dropped.
        if (openDisposable.isDisposed) {
            openDisposable = openSubject
                    .throttleFirst(timeout, unit, scheduler)
                    .subscribe { openAction ->
                        openAction()
                    }
        }
        // The action is sent only after subscribing, because a PublishSubject does not replay
        // items to later subscribers.
        openSubject.onNext(action)
    }

}
