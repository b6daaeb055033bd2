/*
 * Drives the circular bar shown before the next video, as either a timed countdown that fills the
 * bar and then runs a callback, or an indeterminate spinner. showTimer and hide dispose any
 * running countdown, and showProgress does too unless it returns early. So at most one countdown
 * runs, and a cancelled one never fires its callback.
 */
package dk.tv2.player.mobile.screen

import android.view.View
import com.budiyev.android.circularprogressbar.CircularProgressBar
import dk.tv2.player.mobile.controls.animateHide
import dk.tv2.player.mobile.controls.animateShow
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class NextVideoProgress(
    progress: CircularProgressBar,
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val computationScheduler: Scheduler = Schedulers.computation()
) {

    /**
     * Held weakly so this helper does not keep the view alive; once it is collected, every
     * progressBar read yields null and the calls below do nothing.
     */
    private val reference: WeakReference<CircularProgressBar?> = WeakReference(progress)
    /**
     * Starts already disposed so the first dispose() needs no null check.
     */
    private var disposable: Disposable = Disposables.disposed()

    private val progressBar: CircularProgressBar?
        get() = reference.get()

    fun showTimer(action: () -> Unit) {
        disposable.dispose()
        // Ticks every 100 ms and stops after 52 values (0 to 51), so action runs on the UI
        // scheduler about 5.2 s later. doOnSubscribe runs on the calling thread during subscribe,
        // so the bar is determinate before the first tick.
        disposable = Observable.interval(DEFAULT_INTERVAL, TimeUnit.MILLISECONDS, computationScheduler)
            .take(DEFAULT_PERIODS)
            .observeOn(uiScheduler)
            .doOnSubscribe { showTimerProgress() }
            .doOnComplete(action)
            .subscribe { progressBar?.progress = it.toFloat() }
    }

    fun showProgress() {
        // Nothing to do while the bar is visible and already indeterminate (or gone from memory)
        if (progressBar?.visibility != View.GONE && progressBar?.isIndeterminate != false) return
        // Cancelling a running countdown here means its action never runs.
        disposable.dispose()
        progressBar?.isIndeterminate = true
        progressBar?.drawBackgroundStroke = false
        progressBar?.animateShow()
    }

    fun hide() {
        disposable.dispose()
        progressBar?.animateHide()
    }

    private fun showTimerProgress() {
        progressBar?.isIndeterminate = false
        progressBar?.drawBackgroundStroke = true
        progressBar?.animateShow()
    }

    companion object {
        private const val DEFAULT_INTERVAL = 100L
        private const val DEFAULT_PERIODS = 52L
    }
}
