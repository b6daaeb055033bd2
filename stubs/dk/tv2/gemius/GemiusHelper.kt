// Stand-in for the maker's Gemius helper library (dk.tv2.gemius), which no registry serves: GemiusHelper.
// Logs one page event per screen shown; sends nothing.
package dk.tv2.gemius

import android.content.Context
import timber.log.Timber

/**
 * Gemius audience measurement: one page event per screen shown.
 */
class GemiusHelper {

    fun trackPageEvent(context: Context) {
        Timber.d("Gemius page event from %s", context.packageName)
    }
}
