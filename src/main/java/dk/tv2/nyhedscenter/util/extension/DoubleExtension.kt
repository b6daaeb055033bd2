/*
 * Truncates the Double toward zero before multiplying by 1000, so 1.9 gives 1000.
 */
package dk.tv2.nyhedscenter.util.extension

fun Double.toMillis(): Long = toLong() * 1000
