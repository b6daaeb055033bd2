package dk.tv2.gemius

import android.content.Context
import timber.log.Timber

/**
 * Gemius audience measurement: one page event per screen shown.
 */
class GemiusHelper {

    /** Page events sent since start. */
    var pageEventCount: Int = 0
        private set

    fun trackPageEvent(context: Context) {
        pageEventCount++
        Timber.d("Gemius page event %d from %s", pageEventCount, context.packageName)
    }
}
