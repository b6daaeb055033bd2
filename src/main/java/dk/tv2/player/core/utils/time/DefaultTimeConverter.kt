/*
 * Converts milliseconds to whole seconds via TimeUnit, truncating, so 1999 ms gives 1.
 */
package dk.tv2.player.core.utils.time

import java.util.concurrent.TimeUnit

class DefaultTimeConverter : TimeConverter {
    override fun millisecondsToSeconds(milliseconds: Long): Long {
        return TimeUnit.MILLISECONDS.toSeconds(milliseconds)
    }
}
