/*
 * Reads the controller's duration, which is in microseconds, and converts it to the requested
 * unit.
 */
package dk.tv2.player.core.player.presto

import com.branovex.android.player.PlayerController
import java.util.concurrent.TimeUnit

object PrestoDurationResolver {
    private const val UNKNOWN = -1L

    fun getDuration(controller: PlayerController, unit: TimeUnit = TimeUnit.MILLISECONDS): Long {
        val duration = controller.duration
        // A negative duration yields -1 in any unit. Otherwise the value is truncated: 90,000,500
        // µs becomes 90,000 ms.
        return if (duration >= 0L) unit.convert(duration, TimeUnit.MICROSECONDS) else UNKNOWN
    }
}
