/*
 * Details of a concurrency failure, carried by ConcurrencyLockException.
 */
package dk.tv2.player.ovp.concurrency

data class ConcurrencyError(
    val title: String,
    val description: String,
    val responseCode: Int,
    val correlationId: String,
    val isException: Boolean
)
