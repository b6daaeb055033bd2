/*
 * Runs a given action on the main thread over and over, every 30 seconds unless delay is changed,
 * until cancelTicker cancels the job.
 */
package dk.tv2.android.core.ui.util.ticker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class Ticker{
    private var job: Job? = null
    var delay: Long = TICKER_TIME

    companion object {
        private const val TICKER_TIME = 30000L
    }

    fun startTicker(action: () -> Unit ) {
        job = GlobalScope.async {
            // The first run comes one full interval after start, not at once; delay is read again
            // before each wait, so a change applies from the next pause.
            delay(delay)
            while (true) {
                withContext(Dispatchers.Main) {
                    action()
                }
                delay(delay)
            }
        }
    }

    fun cancelTicker() {
        job?.cancel()
    }
}
