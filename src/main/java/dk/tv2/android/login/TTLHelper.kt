/*
 * Returns fixed durations in seconds; fiveMinutes gives 5 * 60 = 300.
 */
package dk.tv2.android.login

object TTLHelper {
    fun fiveMinutes(): Int = 5 * 60
    fun oneHour(): Int = 60 * 60
    fun oneDay(): Int = 24 * 60 * 60
}
