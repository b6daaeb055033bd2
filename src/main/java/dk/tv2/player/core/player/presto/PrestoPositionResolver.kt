/*
 * Reads the controller's playback position, which is in microseconds, and converts it to the
 * requested unit.
 */
package dk.tv2.player.core.player.presto

import com.branovex.android.player.PlayerController
import java.util.concurrent.TimeUnit

object PrestoPositionResolver {
    private const val UNKNOWN = -1L

    fun getPosition(controller: PlayerController, unit: TimeUnit = TimeUnit.MILLISECONDS): Long {
        val position = controller.position
        // A negative position yields -1 in any unit. Otherwise the value is truncated: 1,999 µs
        // becomes 1 ms.
        return if (position >= 0L) unit.convert(position, TimeUnit.MICROSECONDS) else UNKNOWN
    }
}
