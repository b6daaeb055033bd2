/*
 * Repeats an action on the main thread every six seconds, with the first run one interval after
 * startTicker, until cancelTicker cancels the job.
 */
package dk.tv2.android.core.ui.util.viewpager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ImageTicker{
    private var job: Job? = null

    companion object {
        private const val TICKER_TIME = 6000L
    }

    fun startTicker(action: () -> Unit ) {
        job = GlobalScope.async {
            delay(TICKER_TIME)
            while (true) {
                // Only the action moves to the main dispatcher, so it can touch views while the
                // waits stay on the background dispatcher.
                withContext(Dispatchers.Main) {
                    action()
                }
                delay(TICKER_TIME)
            }
        }
    }

    fun cancelTicker() {
        job?.cancel()
    }
}
