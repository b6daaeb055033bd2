package dk.tv2.android.core.common.ticker

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs an action every period in the caller's coroutine until cancel() or until the caller is
 * cancelled. start suspends for as long as the ticker runs; starting again stops the earlier run.
 */
class Ticker {

    private var job: Job? = null

    suspend fun start(period: Duration, runImmediately: Boolean = false, action: suspend () -> Unit) {
        coroutineScope {
            job?.cancel()
            job = launch {
                if (!runImmediately) delay(period)
                while (isActive) {
                    action()
                    delay(period)
                }
            }
        }
    }

    /**
     * The first action runs after one interval.
     */
    suspend fun start(interval: Duration, action: suspend () -> Unit) =
        start(period = interval, runImmediately = false, action = action)

    suspend fun start(intervalMillis: Long, action: suspend () -> Unit) =
        start(period = intervalMillis.milliseconds, runImmediately = false, action = action)

    fun cancel() {
        job?.cancel()
        job = null
    }
}
