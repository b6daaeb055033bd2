/*
 * Reads the system wall clock: getTime in milliseconds since the epoch, getTimeSeconds as whole
 * seconds truncated to Int, so 1500 ms gives 1.
 */
package dk.tv2.player.core.utils.time

class TimeProvider : CurrentTimeProvider {
    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    fun getTimeSeconds(): Int {
        return (System.currentTimeMillis() / MILLIS_IN_SECOND).toInt()
    }

    companion object {
        private const val MILLIS_IN_SECOND = 1000
    }
}
